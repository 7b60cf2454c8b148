/*
 * Shows a suggestion form with name, mobile number and comment fields. When the session says the
 * user is logged in, the name and mobile are prefilled from stored values. Tapping the button
 * validates the fields, checks the network and calls SendSuggetstion, which sends the values as a
 * GET query and closes the screen when the server returns status 1. The click handler passes the
 * entered values to the request through the str fields, so they must be set before SendSuggetstion
 * runs.
 */
package com.valvotra.github.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.valvotra.github.CustomProgressDialog;
import com.valvotra.github.CustomToast;
import com.valvotra.github.R;
import com.valvotra.github.app.MyApplication;
import com.valvotra.github.webserrvice.Helper;
import com.valvotra.github.webserrvice.ProfileSessionManager;
import com.valvotra.github.webserrvice.ServiceList;
import com.valvotra.github.webserrvice.Url;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ActivitySuggestion extends Activity {
    ProfileSessionManager profsession;
    Helper ct;
    EditText etname, etnumber, etcomment;
    Button btnrecomend;
    String strname, strnumber, strcomment, strusername;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_suggestion);
        ct = new Helper();
        profsession = new ProfileSessionManager(this);
        ImageView imgback = findViewById(R.id.imgback);
        btnrecomend = findViewById(R.id.btnrecomend);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        etname = findViewById(R.id.etname);
        etnumber = findViewById(R.id.etnumber);
        etcomment = findViewById(R.id.etcomment);
        TextView txttitle = findViewById(R.id.txttitle);
        txttitle.setText("Suggestion");

        // Prefill happens only when the stored login status is exactly the text "true"; any other
        // value leaves both fields empty.
        if(profsession.GetSharedPreferences("loginstatus").equals("true")){
            etname.setText(profsession.GetSharedPreferences("username"));
            etnumber.setText(profsession.GetSharedPreferences("user_mobile"));
        }


        btnrecomend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                strname = etname.getText().toString().trim();
                strnumber = etnumber.getText().toString().trim();
                strcomment = etcomment.getText().toString().trim();
                // Checks run in order and stop at the first failing field, so an empty name is
                // reported before the number.
                if (strname.equals("")) {
                    ct.customalerterror("Please enter  name", ActivitySuggestion.this);
                } else if (strnumber.equals("") || strnumber.length() < 10) {
                    ct.customalerterror("Please valid 10 digit mobile number", ActivitySuggestion.this);
                } else {

                    // The request is built only when a network is reported; otherwise the form
                    // stays open with an alert.
                    if (profsession.isNetworkAvailable()) {
                        SendSuggetstion();
                    } else {
                        ct.customalerterror("Please check your internet connection", ActivitySuggestion.this);
                    }
                }
            }
        });

    }

    private void SendSuggetstion() {
        final CustomProgressDialog pd = new CustomProgressDialog(ActivitySuggestion.this);
        pd.show();
        pd.setCanceledOnTouchOutside(false);
        // Back can close the dialog but an outside touch cannot; closing it only hides the dialog,
        // and nothing here cancels the request.
        pd.setCancelable(true);
        // The values are URL-encoded into the query. The parameter names must match the server as
        // written.
        String URLING = ServiceList.add_suggestion + "name="+URLEncoder.encode(strname)+"&mobileno="+URLEncoder.encode(strnumber)+"&messsage="+URLEncoder.encode(strcomment) ;
        String urlweb = Url.GetUrl(ServiceList.RootIp + URLING);
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, urlweb, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("Userchoice", response.toString());
                        Log.d("url", urlweb);
                        if (response != null) {
                            try {
                                // The body is expected as {"response":{"status":…,"message":…}}. A
                                // missing key throws into the catch, which dismisses the dialog
                                // without showing any message.
                                JSONObject jobresponse = response.getJSONObject("response");
                                String status = jobresponse.getString("status");
                                String message = jobresponse.getString("message");
                                // Status "1" shows the server's message as a success toast and
                                // closes the screen. Any other status shows that message in an
                                // error alert and keeps the form for another try.
                                if (status.equals("1")) {
                                    CustomToast ct=new CustomToast(ActivitySuggestion.this);
                                    ct.showToastSuccess(message);
                                    finish();
                                } else {
                                    Helper.customalerterror(message,ActivitySuggestion.this);
                                }
                            } catch (Exception e) {
                                pd.dismiss();
                            }
                        }

                        pd.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("Userchoice", "Error: " + error.getMessage());
                pd.dismiss();
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                return headers;
            }
        };
        // Adding request to request queue
        String tag_json_obj = "jobj_req";
        // Removing any cached entry for this exact URL makes Volley ask the server again instead
        // of reusing a stored response for an identical query.
        MyApplication.getInstance().getRequestQueue().getCache().remove(urlweb);
        MyApplication.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
    }

}
