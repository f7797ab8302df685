/*
 * Builds a non-cancelable AlertDialog whose message is a TextView from linkedText, where each
 * document name in the text becomes a tap target that starts XyActivity with that name's type
 * number. Both buttons forward to the listener from setListener. The handlers read the field at
 * press time, so setListener may come before or after show. If no listener is set, a press just
 * closes the dialog and nothing is reported.
 */
package com.drarirex.sdgqwxjjdt.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drarirex.sdgqwxjjdt.activity.XyActivity;

/**
 * First-launch consent: the user agreement and privacy policy open in XyActivity; agree or disagree
 * goes to the listener. It cannot be dismissed otherwise.
 */
public class PrivacyDialog extends AlertDialog {
    /**
     * Order matters: index plus one is the type passed to XyActivity, so 《用户协议》 is 1, 《隐私政策》 is 2
     * and 《会员服务协议》 is 3. The constructor's text contains only the first two, so only types 1 and 2
     * get links there.
     */
    private static final String[] DOCUMENTS = {"《用户协议》", "《隐私政策》", "《会员服务协议》"};
    private PrivacyDialogListener listener;

    public interface PrivacyDialogListener {
        void onAgree();

        void onDisagree();
    }

    public PrivacyDialog(Context context) {
        super(context);
        setTitle("用户协议和隐私政策");
        // The back key and outside touches do nothing, so the two buttons are the only way out.
        setCancelable(false);
        setView(linkedText(context, "欢迎使用本应用！我们非常重视您的个人信息和隐私保护。在使用前，请您仔细阅读《用户协议》和《隐私政策》，"
                + "了解我们如何收集、使用和保护您的信息。点击“同意”即表示您已阅读并同意上述协议；如您不同意，将无法使用本应用。"));
        setButton(BUTTON_POSITIVE, "同意", (d, w) -> {
            if (listener != null) {
                listener.onAgree();
            }
        });
        setButton(BUTTON_NEGATIVE, "不同意", (d, w) -> {
            if (listener != null) {
                listener.onDisagree();
            }
        });
    }

    public void setListener(PrivacyDialogListener listener) {
        this.listener = listener;
    }

    /** A text view whose 《…》 document names open XyActivity (types 1, 2, 3). */
    static TextView linkedText(Context context, String text) {
        SpannableString spannable = new SpannableString(text);
        for (int i = 0; i < DOCUMENTS.length; i++) {
            int type = i + 1;
            // Finds every occurrence, not just the first. Searching again from start + 1 gives a
            // name that appears twice two spans, and the loop ends when indexOf returns -1.
            for (int start = text.indexOf(DOCUMENTS[i]); start >= 0; start = text.indexOf(DOCUMENTS[i], start + 1)) {
                spannable.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // type is a per-name local copy of i + 1, so each span opens its own
                        // document.
                        XyActivity.startIntent(context, type);
                    }
                }, start, start + DOCUMENTS[i].length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        TextView view = new TextView(context);
        // Converts 20 dp to pixels: on a density 3 screen this is 60 px left and right, 30 px on
        // top and none at the bottom.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding / 2, padding, 0);
        view.setTextColor(Color.DKGRAY);
        view.setText(spannable);
        // Without LinkMovementMethod the ClickableSpans are drawn, but taps on them are never
        // delivered.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        return view;
    }
}
