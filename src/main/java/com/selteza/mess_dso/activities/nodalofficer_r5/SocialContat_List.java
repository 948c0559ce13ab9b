/*
 * Lets the user build a list of contacts on screen by typing a name and an optional mobile number
 * and pressing add. The pairs live in two parallel ArrayLists held only in memory, which
 * socialcontact_adapter displays in the ListView.
 */
package com.selteza.mess_dso.activities.nodalofficer_r5;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.selteza.mess_dso.R;
import com.selteza.mess_dso.adapters.socialcontact_adapter;

import java.util.ArrayList;

public class SocialContat_List extends AppCompatActivity {
    EditText name,mobile;
    AppCompatButton add;
    ArrayList<String> arr_name,arr_mobile;
    ListView list;
    socialcontact_adapter Socialcontact_adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sociallist);

        mobile=(EditText)findViewById(R.id.mobile);
        name=(EditText)findViewById(R.id.name);
        add=(AppCompatButton)findViewById(R.id.add);
        list=(ListView)findViewById(R.id.list);

        // The adapter receives these same list objects, so adding to them and calling
        // notifyDataSetChanged refreshes the display.
        arr_name=new ArrayList<>();
        arr_mobile=new ArrayList<>();
        Socialcontact_adapter=new socialcontact_adapter(SocialContat_List.this,arr_name,arr_mobile);
        list.setAdapter(Socialcontact_adapter);

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validation();
            }
        });
    }

    public void validation(){
        // Only the name is required; an empty mobile is accepted and stored as "".
        if (name.getText().toString().length()==0){
            Toast.makeText(getApplicationContext(),"Please Enter Name",Toast.LENGTH_LONG).show();
        }else {
            // Both lists always grow together, one entry each, so index i in arr_name and
            // arr_mobile belongs to the same contact.
            arr_name.add(name.getText().toString());
            arr_mobile.add(mobile.getText().toString());
            // The inputs are cleared only after a successful add, ready for the next contact.
            name.setText("");
            mobile.setText("");
            Socialcontact_adapter.notifyDataSetChanged();
        }

    }
}
