/*
 * Guice provider type for the signing Algorithm used by JWT code.
 */
package nl.calbelix.security.auth.jwt;

import com.auth0.jwt.algorithms.Algorithm;
import com.google.inject.Provider;

public interface AlgorithmProvider extends Provider<Algorithm> {}
