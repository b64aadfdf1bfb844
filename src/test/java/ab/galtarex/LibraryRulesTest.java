/*
 * Robolectric tests of shared library pieces: a boolean Setting kept in preferences, LocaleUtils'
 * language chooser dialog, AdManager's banner gating and ThemeUtils' theme fallback. All tests
 * share one context wrapped in the app theme so that dialogs and views can inflate. Values written
 * in one step are read back through new objects, which shows they are stored and not just held in
 * memory.
 */
package ab.galtarex;

import ab.galtarex.ads.core.AdManager;
import ab.galtarex.prefs.PreferenceStore;
import ab.galtarex.ui.dialogs.LocaleUtils;
import ab.galtarex.ui.preferences.Setting;
import ab.galtarex.utils.ThemeUtils;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;
import com.tools.screenshot_pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LibraryRulesTest {

    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void settingToggleFlipsTheStoredValue() {
        Setting<Boolean> setting = new Setting<Boolean>(context, "PREF_X", true) {};
        setting.toggle();
        // A second Setting with the same key reads the stored false, so toggle persists the value
        // and the default true applies only while nothing is stored.
        assertFalse(new Setting<Boolean>(context, "PREF_X", true) {}.getValue());
        setting.toggle();
        assertTrue(setting.getValue());
    }

    @Test
    public void languageChooserStoresAChangeAndCallsBackOnlyThen() {
        String[] codes = {"en", "de"};
        String[] names = {"English", "Deutsch"};
        // With the unknown stored code xx, getSelectedLanguage yields English, the name of the
        // first code.
        PreferenceStore.getInstance(context).put(LocaleUtils.PREF_LANGUAGE, "xx");
        assertEquals("English", LocaleUtils.getSelectedLanguage(context, codes, names));

        int[] calls = {0};
        LocaleUtils.ChangeLocaleCallback callback = () -> calls[0]++;
        pick(codes, names, callback, 1);
        assertEquals("de", LocaleUtils.getLanguage(context));
        assertEquals("Deutsch", LocaleUtils.getSelectedLanguage(context, codes, names));
        assertEquals(1, calls[0]);

        // Picking German again while it is already stored must not call back, so the counter stays
        // at 1.
        pick(codes, names, callback, 1);
        assertEquals(1, calls[0]);
    }

    private void pick(String[] codes, String[] names, LocaleUtils.ChangeLocaleCallback callback, int which) {
        LocaleUtils.showLanguageChooser(context, codes, names, callback);
        // The chooser is taken as the most recent dialog, and clicking position which selects
        // codes[which] and names[which].
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(null, which, which);
    }

    @Test
    public void adViewOnlyForUsersWhoHaveNotRemovedAds() {
        FrameLayout container = new FrameLayout(context);
        AdView adView = new AdManager(context, container).createAdView(null);
        assertEquals(adView, container.getChildAt(0));

        // Once the premium flag is stored, a new AdManager returns null instead of building a
        // banner.
        PreferenceStore.getInstance(context).put("PREF_IS_PREMIUM_USER", true);
        assertNull(new AdManager(context, new FrameLayout(context)).createAdView(null));
    }

    @Test
    public void unknownStoredThemeFallsBackToTheDefault() {
        // Index 9 names no theme, so getThemeName falls back to the default, Indigo.
        ThemeUtils.setThemeIndex(context, 9);
        assertEquals("Indigo", ThemeUtils.getThemeName(context));
    }
}
