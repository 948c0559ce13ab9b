/*
 * Displays a single picture that arrives as Base64 text in the launching intent. It decodes the
 * text into a bitmap once in onCreate and shows it in the layout's image view.
 */
package com.selteza.mess_dso.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.selteza.mess_dso.R;

//this is full screen image view class
public class ViewFullScreenImage extends AppCompatActivity {
    ImageView fullimg;
    //onCreate method
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_full_screen_circular);

        fullimg=findViewById(R.id.full_image);

        if (getIntent().getExtras() != null) {
            // the "imgURL" extra carries Base64-encoded image bytes
            String selectedImageUrl = getIntent().getStringExtra("imgURL");
            if (selectedImageUrl != null) {
                // Base64.DEFAULT accepts line breaks in the text. Malformed input makes decode
                // throw IllegalArgumentException.
                byte[] decodedString = Base64.decode(selectedImageUrl, Base64.DEFAULT);
                // decodeByteArray returns null when the bytes are not an image format it can read.
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                fullimg.setImageBitmap(decodedByte);

            }
        }


    }
}
