package settingitems;

/**
 * One tappable row of the settings list. The row number runs on across the sections (main,
 * additional, about) and picks the row's kind: the labels of arrays settings_main,
 * settings_additional and settings_about are listed in the order of SettingKind. The account row
 * changes its title and summary in place (SettingsViewModel.setAccountEmail).
 */
public class SettingRow extends Item {

    public enum SettingKind {
        ACCOUNT, NOTIFICATION, SOUND, FAQ, CONTACT, CACHE, AGREEMENT, POLICY
    }

    public final SettingKind kind;
    public String title;
    public String summary = "";

    public SettingRow(String title, int index) {
        this.viewType = 2;
        this.title = title;
        this.kind = SettingKind.values()[index];
    }
}
