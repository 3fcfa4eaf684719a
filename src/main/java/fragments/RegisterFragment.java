/*
 * Collects a name, email and password for a new account and sends them through a
 * ServiceDataProvider that reports back to this fragment. A successful reply saves the returned
 * user id and the credentials and marks the user logged in but not yet verified. It then swaps the
 * activity's container to a VerifyFragment and moves the tab highlight from the register tab to
 * the verify tab. Any failure shows an alert and brings back the register button.
 */
package fragments;

import android.app.Fragment;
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

import utils.Validation;
import utils.ViewAnimationEffects;

public class RegisterFragment extends Fragment implements View.OnClickListener, ReadyToSetView {
  
  private Button btnRegister;
  /**
   * This is a tab button in the host activity, unlike btnRegister, which is the submit button
   * inside this fragment's own layout.
   */
  private Button btnRegisterClicked;
  private EditText edtName;
  private EditText edtPassword;
  private EditText edtEmail;
  
  private Button btnVerify;
  private Button btnLogin;
  private GoogleProgressBar prgLoading;
  
  private ServiceDataProvider serviceDataProvider;

  
  
  public static RegisterFragment newInstance() {
    RegisterFragment fragment = new RegisterFragment();
    
    return fragment;
  }
  
  public RegisterFragment() {
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View v = inflater.inflate(R.layout.fragment_register, container, false);

    btnRegister = (Button) v.findViewById(R.id.btnRegister);
    edtName = (EditText) v.findViewById(R.id.edtName);
    edtPassword = (EditText) v.findViewById(R.id.edtPassword);
    edtEmail = (EditText) v.findViewById(R.id.edtEmail);

    // These three tab buttons are looked up in the activity's view hierarchy, so the host layout
    // must already contain them when this view is created.
    btnVerify = (Button) getActivity().findViewById(R.id.btnVerify);
    btnLogin= (Button) getActivity().findViewById(R.id.btnLogin);
    btnRegisterClicked = (Button) getActivity().findViewById(R.id.btnRegister);
    
    prgLoading  = (GoogleProgressBar) v.findViewById(R.id.prgLoading); 

    
    // The name and email are filled in from whatever an earlier attempt saved.
    edtName.setText(SharedPreference.getString(getActivity(), "name"));
    edtEmail.setText(SharedPreference.getString(getActivity(), "email"));
    
    serviceDataProvider = new ServiceDataProvider(this);
    
    btnRegister.setOnClickListener(this);
    
    return v;
  }

  
  @Override
  public void onClick(View view) {
    switch(view.getId()){
    case R.id.btnRegister:
      // Invalid input goes through notReadyToSetData, so the alert and button state are the same
      // as for a provider error.
      if(Validation.isValidEmail(edtEmail.getText())){
        serviceDataProvider.register(edtName.getText().toString(), edtEmail.getText().toString(),edtPassword.getText().toString());
        ViewAnimationEffects.fadeout(btnRegister);
        prgLoading.setVisibility(View.VISIBLE);
        btnRegister.setVisibility(View.GONE);
      }else{
        notReadyToSetData("Not a valid email");
      }
    
    
      break;
    default: break;
    }
  }
  
  @Override
  public void readyToSetData(Object data, int type) {
    try{
      // Any integer reply counts as success, including 0. A non-numeric reply is caught below and
      // shown to the user word for word as the alert text.
      Integer id = Integer.parseInt(data.toString());
      SharedPreference.setUserID(getActivity(),id);
      SharedPreference.setString(getActivity(), "email", edtEmail.getText().toString());
      SharedPreference.setString(getActivity(), "password", edtPassword.getText().toString());
      SharedPreference.setString(getActivity(), "name", edtName.getText().toString());
      // Only the logged flag is set here; the verified flag is set later, in VerifyFragment.
      SharedPreference.setLogged(getActivity());
      // A new VerifyFragment replaces this one in R.id.container. It sends its code together with
      // the user id saved just above.
      getActivity().getFragmentManager().beginTransaction().replace(R.id.container, new VerifyFragment()).commit();
      
      // The highlight moves to the verify tab, and the login and register tabs are reset to a
      // plain white background.
      btnVerify.setBackgroundResource(R.drawable.buttonline);
      btnLogin.setBackgroundResource(R.color.white);
      btnRegisterClicked.setBackgroundResource(R.color.white);
      prgLoading.setVisibility(View.GONE);
    }catch(Exception ex){
      // The reply itself is the alert text, so any server error message reaches the user
      // unchanged.
      AppMsg.makeText(getActivity(),data.toString(), AppMsg.STYLE_ALERT).show();
      btnRegister.setVisibility(View.VISIBLE);
      prgLoading.setVisibility(View.GONE);
    }
    
    
  }
  
  @Override
  public void notReadyToSetData(String error) {
    AppMsg.makeText(getActivity(),error, AppMsg.STYLE_ALERT).show();
    btnRegister.setVisibility(View.VISIBLE);
    prgLoading.setVisibility(View.GONE);
  }
}
