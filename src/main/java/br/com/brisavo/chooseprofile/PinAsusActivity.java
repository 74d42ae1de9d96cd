/*
 * PIN gate shown before the main screen. The stored PIN is read when the activity object is built,
 * a four-digit passcode view compares each entry against it, and a match opens MainActivity and
 * closes this screen, while a miss only shows a toast. With no stored PIN the screen finishes at
 * once.
 */
package br.com.brisavo.chooseprofile;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import br.com.brisavo.R;
import br.com.brisavo.application.BrisavoApplication;
import br.com.brisavo.main.MainActivity;
import br.com.brisavo.utils.BrisavoUtil;
import br.com.brisavo.utils.PasscodeView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class PinAsusActivity extends AppCompatActivity {

    @BindView(R.id.passcodeView)
    PasscodeView pinView;

    @BindView(R.id.title_text)
    TextView titleText;

    /**
     * Read before onCreate runs; the check below compares against the string "null", not a null
     * reference.
     */
    String pinString = BrisavoUtil.getPin();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_asus);
        // Binding must follow setContentView, since the fields are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (!pinString.equals("null")) {
            pinView.setPasscodeLength(4)
                    .setLocalPasscode(pinString)
                    .setListener(new PasscodeView.PasscodeViewListener() {
                        @Override
                        public void onFail(String wrongEnteredPin) {
                            Toast.makeText(getApplicationContext(), "Password Incorreto", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess(String enteredPin) {
                            Intent intent = new Intent(PinAsusActivity.this, MainActivity.class);
                            startActivity(intent);
                            // Closing the PIN screen keeps Back from the main screen from
                            // returning here.
                            finish();
                        }
                    });

            if (BrisavoApplication.currentProfile != null && BrisavoApplication.currentProfile.getNickname() != null)
                titleText.setText(getString(R.string.enter_your_pin, BrisavoApplication.currentProfile.getNickname()));
            else {
                // Without a nickname, the last two characters of the layout's title are dropped;
                // the title must be at least two characters long or substring throws.
                String textToChange = titleText.getText().toString();
                textToChange = textToChange.substring(0, textToChange.length() - 2);
                titleText.setText(textToChange);
            }
        } else
            finish();
    }
}
