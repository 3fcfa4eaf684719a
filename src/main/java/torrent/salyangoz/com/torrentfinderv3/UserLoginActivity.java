/*
 * Swaps one of three form fragments into the container when a tab is tapped. The chosen tab gets
 * an underline drawable and the other two get plain white. onCreate picks the first fragment by
 * calling onClick with the matching button, so opening the screen and tapping a tab share one
 * path.
 */
package torrent.salyangoz.com.torrentfinderv3;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dalvadex.torrentfinder.R;

import fragments.LoginFragment;
import fragments.RegisterFragment;
import fragments.VerifyFragment;

/**
 * The account screen: Login, Register and Verify tabs over one fragment container. The extra
 * "needregister" opens it on the Register tab.
 */
public class UserLoginActivity extends Activity implements View.OnClickListener {

    private Button btnLogin;
    private Button btnRegister;
    private Button btnVerify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        btnLogin = (Button) findViewById(R.id.btnLogin);
        btnRegister = (Button) findViewById(R.id.btnRegister);
        btnVerify = (Button) findViewById(R.id.btnVerify);
        btnLogin.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
        btnVerify.setOnClickListener(this);
        // This runs only on a fresh start. After a recreation the fragment manager restores the
        // shown fragment, and replacing it here would swap in a blank form.
        if (savedInstanceState == null)
            onClick(getIntent().getBooleanExtra("needregister", false) ? btnRegister : btnLogin);
    }

    @Override
    public void onClick(View view) {
        Fragment fragment;
        // Any view other than Register or Verify, the Login button included, opens the login form.
        switch (view.getId()) {
            case R.id.btnRegister:
                fragment = RegisterFragment.newInstance();
                break;
            case R.id.btnVerify:
                fragment = VerifyFragment.newInstance();
                break;
            default:
                fragment = LoginFragment.newInstance();
                break;
        }
        // replace drops whatever form was in the container, so any input typed there is lost on
        // switching tabs.
        getFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        for (Button tab : new Button[]{btnLogin, btnRegister, btnVerify})
            tab.setBackgroundResource(tab == view ? R.drawable.buttonline : R.color.white);
    }
}
