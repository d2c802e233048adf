/*
 * Supplies an HMAC-SHA512 algorithm whose secret is held in a static field, so every instance in
 * the JVM signs with the same key. The first construction fixes that key: the named injected value
 * if it is non-blank, otherwise a random string.
 */
package nl.calbelix.security.auth.jwt;

import com.auth0.jwt.algorithms.Algorithm;
import com.google.inject.Inject;

import jakarta.inject.Named;

import java.security.SecureRandom;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.text.CharacterPredicates;
import org.apache.commons.text.RandomStringGenerator;

public class SimpleAlgorithmProvider implements AlgorithmProvider {

    public static final String JWT_SECRET = "jwt-secret";

    /**
     * Shared across all instances. Once set, later constructor arguments are ignored.
     */
    private static String secret = null;

    @Inject
    SimpleAlgorithmProvider(@Named(JWT_SECRET) final String jwtSecret) {
        if (StringUtils.isEmpty(secret) && StringUtils.isNotBlank(jwtSecret)) {
            secret = jwtSecret;
        } else if (StringUtils.isEmpty(secret)) {
            // Fall back to a random alphanumeric secret
            final SecureRandom random = new SecureRandom();
            // The code-point range 48 to 122 with the letter and digit filters yields only 0-9,
            // A-Z and a-z. Punctuation in between, such as ':' or '[', is dropped.
            final RandomStringGenerator generator = new RandomStringGenerator.Builder()
                .withinRange(48, 122)
                .filteredBy(CharacterPredicates.LETTERS, CharacterPredicates.DIGITS)
                .usingRandom(random::nextInt)
                .build();
            // Sixteen characters drawn from these 62 symbols.
            secret = generator.generate(16);
        }
    }

    @Override
    public Algorithm get() {
        return Algorithm.HMAC512(secret);
    }

}
