/*
 * Lets a user sign in with an email and password. onCreateView wires up the views, fills in the
 * last saved email and builds a ServiceDataProvider, handing it this fragment as its
 * ReadyToSetView. onClick checks the email, sends the credentials to the provider and swaps the
 * login button for a spinner. The result comes back through readyToSetData or notReadyToSetData.
 * On success the session is saved to SharedPreference and ProfileActivity opens; otherwise an
 * alert is shown and the button returns.
 */
package fragments;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.devspark.appmsg.AppMsg;
import com.jpardogo.android.googleprogressbar.library.GoogleProgressBar;
import com.dalvadex.torrentfinder.R;

import interfaces.ReadyToSetView;

import provider.ServiceDataProvider;
import provider.SharedPreference;

import torrent.salyangoz.com.torrentfinderv3.ProfileActivity;

import utils.Validation;
import utils.ViewAnimationEffects;

public class LoginFragment extends Fragment implements View.OnClickListener, ReadyToSetView {
      
  private Button btnLogin;
  private EditText edtEmail;
  private EditText edtPassword;
  private GoogleProgressBar prgLoading;
  
  
  private ServiceDataProvider serviceDataProvider;

  
  
  public static LoginFragment newInstance() {
    LoginFragment fragment = new LoginFragment();
   
    return fragment;
  }
  
  public LoginFragment() {
    // Required empty public constructor
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View v = inflater.inflate(R.layout.fragment_login, container, false);
    // The provider is created with every new view, so it always reports back to this fragment
    // instance.
    serviceDataProvider = new ServiceDataProvider(this);
    
    edtEmail = (EditText) v.findViewById(R.id.edtEmail);
    edtPassword = (EditText) v.findViewById(R.id.edtPassword);
    
    btnLogin = (Button) v.findViewById(R.id.btnLogin);  
    prgLoading  = (GoogleProgressBar) v.findViewById(R.id.prgLoading); 
        
    btnLogin.setOnClickListener(this);
    
    // Fills in the email that the last successful login or registration stored under the "email"
    // key.
    edtEmail.setText(SharedPreference.getString(getActivity(), "email"));
    
    return v;
  }

 

  @Override
  public void onClick(View view) {
    switch(view.getId()){
    case R.id.btnLogin:
      // Only the email format is checked before sending; the password goes out as typed, even when
      // empty.
      if(Validation.isValidEmail(edtEmail.getText().toString())){
        serviceDataProvider.login(edtEmail.getText().toString(), edtPassword.getText().toString());
        ViewAnimationEffects.fadeout(btnLogin);
        // The button is hidden while the request runs so it cannot be pressed again, and every
        // failure path below makes it visible again.
        btnLogin.setVisibility(View.GONE);
        prgLoading.setVisibility(View.VISIBLE);
      }else{
        AppMsg.makeText(getActivity(),"Not a valid email", AppMsg.STYLE_ALERT).show();
      }
   
   
      break;
    default: break;
    }
  }

  @Override
  public void readyToSetData(Object data, int type) {
    try{
      // The reply is read as an integer user id. For example, "42" logs in as user 42 and "0"
      // means the email and password did not match. A non-numeric reply throws, which lands in the
      // catch below.
      if(Integer.parseInt(data.toString()) != 0){
        SharedPreference.setLogged(getActivity());
        SharedPreference.setUserID(getActivity(),Integer.parseInt(data.toString()));
        SharedPreference.setString(getActivity(), "email", edtEmail.getText().toString());
        SharedPreference.setString(getActivity(), "password", edtPassword.getText().toString());
        SharedPreference.setLogged(getActivity());
        SharedPreference.setVerified(getActivity());
        // All preferences are written before the host activity is finished with RESULT_OK.
        // finish() only schedules the end of the activity, so the startActivity call that follows
        // still runs.
        getActivity().setResult(getActivity().RESULT_OK);
        getActivity().finish();
        getActivity().startActivity(new Intent(getActivity(), ProfileActivity.class));

      }else{
        AppMsg.makeText(getActivity(),"Email/Password not matched.", AppMsg.STYLE_ALERT).show();
        btnLogin.setVisibility(View.VISIBLE);
        prgLoading.setVisibility(View.GONE);
      }
    }catch(Exception ex){
      // A reply that cannot be parsed shows the exception message and restores the button, the
      // same as a mismatch.
      AppMsg.makeText(getActivity(),ex.getMessage(), AppMsg.STYLE_ALERT).show();
      btnLogin.setVisibility(View.VISIBLE);
      prgLoading.setVisibility(View.GONE);
    }
  }

  @Override
  public void notReadyToSetData(String error) {
    // Errors reported by the provider get the same alert and button restore as a failed match.
    AppMsg.makeText(getActivity(),error, AppMsg.STYLE_ALERT).show();
    btnLogin.setVisibility(View.VISIBLE);
    prgLoading.setVisibility(View.GONE);
  }
  
}
