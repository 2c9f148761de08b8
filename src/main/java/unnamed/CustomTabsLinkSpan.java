/*
 * Builds a Custom Tabs browser intent once in the constructor, with the toolbar tinted in the
 * theme's primary color. On each click it sets the span's URL on that intent and starts it through
 * a weakly held context. The intent is kept in the launcher and reused by every click.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.View;

import com.appnext.R;

import java.lang.ref.WeakReference;

public final class CustomTabsLinkSpan extends URLSpan {

    public final IntentLauncher launcher;
    /**
     * Held weakly so the span does not keep its context alive; once the context is collected,
     * clicks do nothing.
     */
    public final WeakReference<Context> contextRef;
    public final String url;

    public CustomTabsLinkSpan(Context context, String url) {
        super(url);
        contextRef = new WeakReference<>(context);
        this.url = url;

        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorPrimary, outValue, true);
        // With resolveRefs true, a reference attribute resolves to its final value, so data holds
        // the color itself.
        final int primaryColor = outValue.data;

        // Custom Tabs view intent, toolbar tinted with the theme's primary color
        Intent intent = new Intent(Intent.ACTION_VIEW);
        ColorSchemeParams colorParams = new ColorSchemeParams();
        // Forces full alpha, e.g. 0x3F51B5 becomes 0xFF3F51B5, so the toolbar is opaque even if
        // the theme color has no alpha.
        colorParams.toolbarColor = primaryColor | 0xff000000;
        intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
        // The intent is new here, so the key is absent and a null session binder is added, marking
        // the intent as a Custom Tabs request with no session.
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            Bundle sessionBundle = new Bundle();
            sessionBundle.putBinder("android.support.customtabs.extra.SESSION", null);
            intent.putExtras(sessionBundle);
        }
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        Integer toolbarColor = colorParams.toolbarColor;
        Integer secondaryToolbarColor = colorParams.secondaryToolbarColor;
        Integer navigationBarColor = colorParams.navigationBarColor;
        Integer navigationBarDividerColor = colorParams.navigationBarDividerColor;
        // Only non-null colors are written, so unset ones are left to the browser.
        final Bundle colorSchemeBundle = new Bundle();
        if (toolbarColor != null) {
            colorSchemeBundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
        }
        if (secondaryToolbarColor != null) {
            colorSchemeBundle.putInt("android.support.customtabs.extra.SECONDARY_TOOLBAR_COLOR", secondaryToolbarColor);
        }
        if (navigationBarColor != null) {
            colorSchemeBundle.putInt("androidx.browser.customtabs.extra.NAVIGATION_BAR_COLOR", navigationBarColor);
        }
        if (navigationBarDividerColor != null) {
            colorSchemeBundle.putInt("androidx.browser.customtabs.extra.NAVIGATION_BAR_DIVIDER_COLOR", navigationBarDividerColor);
        }
        intent.putExtras(colorSchemeBundle);
        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
        launcher = new IntentLauncher(intent, null);
    }

    @Override
    public void onClick(View widget) {
        final Context context = contextRef.get();
        if (context == null) return;
        // The URL is set at click time on the shared intent rather than at construction.
        launcher.intent.setData(Uri.parse(url));
        context.startActivity(launcher.intent, null);
    }
}
