/*
 * Supplies an HMAC-SHA512 algorithm keyed by the jwt.secret setting, so every token signed or
 * verified with it depends on that configured secret.
 */
package nl.calbelix.security.auth.jwt;

import com.auth0.jwt.algorithms.Algorithm;
import com.google.inject.Inject;

public class HMAC512AlgorithmProvider implements AlgorithmProvider {

    private final JwtSettings settings;

    @Inject
    HMAC512AlgorithmProvider(JwtSettings settings) {
        this.settings = settings;
    }

    @Override
    public Algorithm get() {
        // The secret is read on each call, so a missing setting fails here with
        // MissingSettingException rather than at construction.
        return Algorithm.HMAC512(settings.getSecret());
    }

}
