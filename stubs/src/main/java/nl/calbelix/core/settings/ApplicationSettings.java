// Stand-in for the maker's settings library: the settings that every application has.
package nl.calbelix.core.settings;

import nl.calbelix.core.exceptions.MissingSettingException;

public abstract class ApplicationSettings {

    protected final Settings settings;

    protected ApplicationSettings(final Settings settings) {
        this.settings = settings;
    }

    public String getAppId() {
        return settings.getString("app.id").orElseThrow(() -> new MissingSettingException("app.id"));
    }
}
