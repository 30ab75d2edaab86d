package app.zalletix.a15921.view.customView;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import app.zalletix.a15921.R;

/**
 * The dialog shown while signing in: a spinner and a message (a default one when the message is empty). It can't
 * be cancelled by the user.
 */
public class LoginDialog extends Dialog {

    public LoginDialog(Context context, String message) {
        super(context, R.style.dialog_common);
        setContentView(R.layout.dialog_login);
        setCancelable(false);
        TextView messageTv = (TextView) findViewById(R.id.dialog_login_message_tv);
        messageTv.setText(message == null || message.length() == 0 ? context.getString(R.string.login_dialog_message) : message);
    }
}
