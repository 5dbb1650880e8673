package com.lannoria.flex_2d;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The app's start screen. Each choice stores its own SurfaceXYGrid flag ("MODEL_ACTION1" new,
 * "MODEL_ACTION2" saved, "MODEL_ACTION5" template, "MODEL_ACTION9" sample) as true and the other
 * three as false, stores the model name under "MODEL_NAME", and opens SurfaceXYGrid.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * "en" or "es"; ViewingOptions and Solution show nothing for any other value.
     */
    public static String languageID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // the device language decides until the user picks one in ViewingOptions
        SharedPreferences sPref = getApplicationContext().getSharedPreferences("PreferenceFile", 0);
        languageID = sPref.getString("KEY50", "");
        if (languageID.equals("")) {
            languageID = Locale.getDefault().getLanguage().equals("es") ? "es" : "en";
            sPref.edit().putString("KEY50", languageID).apply();
        }
        findViewById(R.id.buttonNewModel).setOnClickListener(this);
        findViewById(R.id.buttonLoadModel).setOnClickListener(this);
        findViewById(R.id.buttonSampleModel).setOnClickListener(this);
        findViewById(R.id.buttonTemplate).setOnClickListener(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonNewModel:
                showModelNameDialog("MODEL_ACTION1");
                break;
            case R.id.buttonLoadModel:
                // the share actions keep their copies beside the models
                List<String> models = new ArrayList<String>(Arrays.asList(fileList()));
                models.removeAll(Arrays.asList("results.txt", "modelfile.txt"));
                showModelListDialog("MODEL_ACTION2", R.string.load_model, models);
                break;
            case R.id.buttonSampleModel:
                List<String> samples = new ArrayList<String>();
                try {
                    // sample models are the files at the top of the assets
                    for (String asset : getAssets().list("")) {
                        if (!asset.contains("/") && getAssets().list(asset).length == 0) samples.add(asset);
                    }
                } catch (IOException e) {e.printStackTrace();}
                showModelListDialog("MODEL_ACTION9", R.string.load_sample_model, samples);
                break;
            case R.id.buttonTemplate:
                showModelNameDialog("MODEL_ACTION5");
                break;
        }
    }

    // Stores the flags and the model name for SurfaceXYGrid and opens it.
    protected void openModel(String modelAction, String name) {
        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("PreferenceFile", 0).edit();
        for (String action : new String[] {"MODEL_ACTION1", "MODEL_ACTION2", "MODEL_ACTION5", "MODEL_ACTION9"}) {
            editor.putBoolean(action, action.equals(modelAction));
        }
        editor.putString("MODEL_NAME", name);
        editor.apply();
        startActivity(new Intent(getApplicationContext(), SurfaceXYGrid.class));
    }

    // Asks the name of a new model; an empty name starts nothing.
    protected void showModelNameDialog(final String modelAction) {
        final View inputView = LayoutInflater.from(this).inflate(R.layout.input_model_name, null);
        setTheme(R.style.AlertDialogCustom);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(inputView);
        final EditText editText_modelName = inputView.findViewById(R.id.editText_modelName);
        editText_modelName.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.okay),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        String name = editText_modelName.getText().toString().trim();
                        if (!name.matches("")) openModel(modelAction, name);
                    }
                })
                .setNegativeButton(getString(R.string.cancel), null);
        AlertDialog alertD = alertDialogBuilder.create();
        alertD.show();
        alertD.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.sp16));
        alertD.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.sp16));
    }

    // Lists the models to choose from; the chosen one opens.
    protected void showModelListDialog(final String modelAction, int title, List<String> names) {
        final String[] items = names.toArray(new String[0]);
        Arrays.sort(items);
        setTheme(R.style.AlertDialogCustom);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(title).setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        openModel(modelAction, items[which]);
                    }
                })
                .setNegativeButton(getString(R.string.cancel), null);
        AlertDialog alertD = alertDialogBuilder.create();
        alertD.show();
        alertD.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.sp16));
    }
}
