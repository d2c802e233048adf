/*
 * Declares an empty Guice module that adds no bindings when installed.
 */
package nl.calbelix.security.auth.core;

import com.google.inject.AbstractModule;

public class SecurityCoreModule extends AbstractModule {}
