/*
 * Confirms an account with a six-character code. onClick checks the length and sends the code,
 * along with the user id stored in preferences, through a ServiceDataProvider that reports back to
 * this fragment. A reply of exactly "1" marks the user verified, finishes the host activity with
 * RESULT_OK and opens ProfileActivity. Any other reply, or an error from the provider, shows an
 * alert and brings back the verify button.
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

import utils.ViewAnimationEffects;

public class VerifyFragment extends Fragment implements View.OnClickListener, ReadyToSetView {
      
  private Button btnVerify;
  private EditText edtVerifyNumber;

  private ServiceDataProvider serviceDataProvider;
  private GoogleProgressBar prgLoading;
  
  
  public static VerifyFragment newInstance() {
    VerifyFragment fragment = new VerifyFragment();
   
    return fragment;
  }
  
  public VerifyFragment() {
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
    View v = inflater.inflate(R.layout.fragment_verifyemail, container, false);

    btnVerify = (Button) v.findViewById(R.id.btnVerify);
    edtVerifyNumber = (EditText) v.findViewById(R.id.edtVerifyNumber);
    
    prgLoading  = (GoogleProgressBar) v.findViewById(R.id.prgLoading); 

    serviceDataProvider = new ServiceDataProvider(this);
    
    btnVerify.setOnClickListener(this);
    
    return v;
  }

  
  @Override
  public void onClick(View view) {
    switch(view.getId()){
    case R.id.btnVerify:
      // Only the length is checked here. "123456" is sent, while "12345" or "1234567" is rejected
      // before any request is made.
      if(edtVerifyNumber.getText().length() == 6){
        // The user id comes from preferences, so RegisterFragment or LoginFragment must have
        // stored it before this runs.
        serviceDataProvider.verifyuser(edtVerifyNumber.getText().toString(), SharedPreference.getUserID(getActivity()));
        ViewAnimationEffects.fadeout(btnVerify);
        // The verify button stays hidden until a reply or an error arrives, so the same code is
        // not sent twice.
        btnVerify.setVisibility(View.GONE);
        prgLoading.setVisibility(View.VISIBLE);

      }else{
        notReadyToSetData("Please enter verification number correctly");
      }
    
      break;
    default: break;
    }
  }


  @Override
  public void readyToSetData(Object data, int type) {
  
    // The reply is compared as a string, so only "1" succeeds; "0", "true" or " 1" all fall
    // through to the mismatch alert.
    if(data.toString().equals("1")){
      SharedPreference.setVerified(getActivity());
      getActivity().setResult(getActivity().RESULT_OK);
      getActivity().finish();
      getActivity().startActivity(new Intent(getActivity(), ProfileActivity.class));
    }else{
      AppMsg.makeText(getActivity(),"Verify number not matched.", AppMsg.STYLE_ALERT).show();
      btnVerify.setVisibility(View.VISIBLE);
      prgLoading.setVisibility(View.GONE);
    }
    
  }


  @Override
  public void notReadyToSetData(String error) {
    // Used both for provider errors and for the local length check, and in both cases the verify
    // button is restored.
    AppMsg.makeText(getActivity(),error, AppMsg.STYLE_ALERT).show();
    btnVerify.setVisibility(View.VISIBLE);
    prgLoading.setVisibility(View.GONE);
  }
}
