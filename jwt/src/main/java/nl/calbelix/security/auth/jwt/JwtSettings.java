/*
 * Reads JWT configuration from application settings: the accepted audiences and the HMAC secret.
 */
package nl.calbelix.security.auth.jwt;

import com.google.inject.Inject;

import java.util.HashSet;
import java.util.Set;

import nl.calbelix.core.exceptions.MissingSettingException;
import nl.calbelix.core.settings.ApplicationSettings;
import nl.calbelix.core.settings.Settings;

public class JwtSettings extends ApplicationSettings {

    public static final String KEY_JWT_AUDIENCE = "jwt.audience";
    public static final String KEY_JWT_SECRET = "jwt.secret";

    @Inject
    JwtSettings(final Settings settings) {
        super(settings);
    }

    /**
     * A new set is built on each call, with the app id always added. Duplicates collapse, so
     * listing the app id in jwt.audience has no effect.
     */
    public Set<String> getAudience() {
        final Set<String> audience = new HashSet<>(settings.getStringList(KEY_JWT_AUDIENCE));
        audience.add(getAppId());

        return audience;
    }

    public String getSecret() {
        // No default secret. An absent key raises MissingSettingException.
        return settings.getString(KEY_JWT_SECRET).orElseThrow(() ->
            new MissingSettingException(KEY_JWT_SECRET));
    }
}
