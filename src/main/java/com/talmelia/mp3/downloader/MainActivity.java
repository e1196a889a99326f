/*
 * Entry screen. The query field is read only when the search button is tapped, and its text goes
 * to SearchActivity as the QUERY extra without any check.
 */
package com.talmelia.mp3.downloader;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

/** The launcher: the search button opens SearchActivity with the typed query. */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Final so that the click listener can use it; the text is taken at click time, not at
        // creation.
        final EditText query = findViewById(R.id.query);
        findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, SearchActivity.class);
                intent.putExtra("QUERY", query.getText().toString());
                startActivity(intent);
            }
        });
    }
}
