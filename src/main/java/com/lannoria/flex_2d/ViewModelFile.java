package com.lannoria.flex_2d;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class ViewModelFile extends AppCompatActivity
{
    public int springDir = 1;
    private TextView editText;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Back arrow on title bar
        ActionBar actionBar;
        actionBar = getSupportActionBar() ;
        actionBar.setDisplayHomeAsUpEnabled(true);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_model_file);

        // Input data file name
        Context inputContext = getApplicationContext();
        SharedPreferences sharedPref = inputContext.getSharedPreferences("PreferenceFile", Context.MODE_PRIVATE);
        String filename = sharedPref.getString("MODEL_NAME", "");
        int i = 0;
        int j = 0;
        int nn = 0;
        int ivt = 0;
        int nent = 0;
        int ipt = 0;
        int nedt = 0;
        int nem = 0;

        float xny = 0;
        float ynx = 0;

        TextView mainTv = findViewById(R.id.modelFileTV);
        mainTv.setTypeface(Typeface.MONOSPACE);
        StringBuilder modelFile = new StringBuilder();
        try
        {
            FileInputStream fin = openFileInput(filename);
            DataInputStream din = new DataInputStream(fin);
            BufferedReader reader = new BufferedReader(new InputStreamReader(din));
            String line;
            modelFile.append(getString(R.string.view_model, filename));
            int nd = 0;
            int innodes_line = 0;
            int inload_line = 0;
            int node_load = 0;
            int nlt = 0;
            int ielt = 0;
            int in = 0;
            int ie = 0;
            int nest = 0;
            int ndir = 0;
            int indir = 0;
            int n = 0;
            int ntype = 0;
            int mtl = 0;
            float value = 0;
            int spring_node = 0;
            int spring_at_node = 0;
            int spring_type = 0;
            int i_spring = 0;
            // Last line of the truss section, the spring section follows it
            int ns_line = 0;
            int i1 = 0;

            // The file holds one value per line, with sections in a fixed order: node count, then
            // x, y and restraint code per node; load count, then node, type and value per load;
            // material count, then name, E, A and CTE per material; truss count, then four lines
            // per truss; spring count, then node, type and value per spring.
            while ((line = reader.readLine()) != null)
            {
                j++;
                // Number of nodes
                if (j == 1)
                {
                    // A line that does not parse as a number throws NumberFormatException, which
                    // neither catch below handles.
                    nn = Integer.parseInt(line);
                    modelFile.append(getString(R.string.view_number_of_nodes,nn));
                    if(nn != 0)
                        modelFile.append(getString(R.string.view_node_x_y_rest));
                }
                if (i < nn)
                {
                    // Reprints the column header every 25 rows so long tables stay readable on
                    // screen.
                    if (i - innodes_line == 25)
                    {
                        modelFile.append(getString(R.string.view_node_x_y_rest));
                        innodes_line = i;
                    }
                    if (j == 3 * i + 2)
                    {
                        nd = i+1;
                        xny = Float.parseFloat(line);
                    }
                    if (j == 3 * i + 3)
                        ynx = Float.parseFloat(line);
                    if (j == 3 * i + 4)
                    {
                        n = Integer.parseInt(line);
                        // Output uses the device locale, so the decimal separator may differ.
                        // Input is parsed with Float.parseFloat, which always expects a dot.
                        String formattedString = String.format(Locale.getDefault(),"%4d%12.3f%12.3f", nd, xny, ynx);
                        modelFile.append(formattedString);
                        // Restraint codes 0 to 3 map to none, X, Y and both. Any other code
                        // appends no label and no line end.
                        if (n == 0)
                            modelFile.append("    --\n");
                        if (n == 1)
                            modelFile.append("    X-\n");
                        if (n == 2)
                            modelFile.append("    -Y\n");
                        if (n == 3)
                            modelFile.append("    XY\n");
                        i++;
                    }
                }
                // Last line of the node section
                int node_end = 3 * nn + 1;
                // Number of node loads
                if (j == node_end + 3 * i1 + 1)
                {
                    nent = Integer.parseInt(line);
                    modelFile.append(getString(R.string.view_number_of_node_loads,nent));
                    if(nent != 0)
                        modelFile.append(getString(R.string.view_load_node_type_value));
                }
                if (i1 < nent && i1 - inload_line == 25)
                {
                    modelFile.append(getString(R.string.view_load_node_type_value));
                    inload_line = i1;
                }
                if (i1 < nent)
                {
                    if (j == node_end + 3 * i1 + 2)
                    {
                        node_load = i1 + 1;
                        nlt = Integer.parseInt(line);
                    }
                    if (j == node_end + 3 * i1 + 3)
                    {
                        ntype = Integer.parseInt(line);
                    }
                    if (j == node_end + 3 * i1 + 4)
                    {
                        value = Float.parseFloat(line);
                        String formattedString = String.format(Locale.getDefault(),"%3d", node_load);
                        modelFile.append(formattedString);
                        formattedString = String.format(Locale.getDefault(),"%6d",nlt);
                        modelFile.append(formattedString);
                        // Load type 0 is an X force and 1 is a Y force.
                        if (ntype == 0)
                            modelFile.append(getString(R.string.view_x_force));
                        if (ntype == 1)
                            modelFile.append(getString(R.string.view_y_force));
                        formattedString = String.format(Locale.getDefault(),"%9.2f", value);
                        modelFile.append(formattedString);
                        modelFile.append("\n");
                        i1++;
                    }
                }
                // Last line of the node load section
                int load_end = node_end + 3 * nent + 1;
                // Number of element materials
                if (j == load_end + 4 * ie + 1)
                {
                    nem = Integer.parseInt(line);
                    modelFile.append(getString(R.string.view_number_of_materials, nem));
                }
                if (ie < nem)
                {
                    if (j == load_end + 4 * ie + 2)
                        modelFile.append("M" + String.format(Locale.getDefault(), "%3d", ie + 1)
                                + ": " + line + "\n");
                    if (j == load_end + 4 * ie + 3)
                    {
                        value = Float.parseFloat(line);
                        modelFile.append("      E:" + String.format(Locale.getDefault(), "%9.2e\n", value));
                    }
                    if (j == load_end + 4 * ie + 4)
                    {
                        value = Float.parseFloat(line);
                        modelFile.append("      A:" + String.format(Locale.getDefault(), "%9.2e\n", value));
                    }
                    if (j == load_end + 4 * ie + 5)
                    {
                        value = Float.parseFloat(line);
                        modelFile.append("    CTE:" + String.format(Locale.getDefault(), "%9.2e\n", value));
                        ie++;
                    }
                }
                // Last line of the material section
                int mtl_end = load_end + 4 * nem + 1;
                // Number of truss elements
                if (j == mtl_end + 4 * in + 1)
                {
                    nest = Integer.parseInt(line);
                    modelFile.append(getString(R.string.view_number_of_trusses, nest));
                    if(nest != 0)
                        modelFile.append(getString(R.string.view_truss_i_j_mtl_dt));
                }
                if (in < nest)
                {
                    if (in - indir == 25)
                    {
                        modelFile.append(getString(R.string.view_truss_i_j_mtl_dt));
                        indir = in;
                    }
                    if (j == mtl_end + 4 * in + 2)
                    {
                        ielt = in + 1;
                        nedt = Integer.parseInt(line);
                    }
                    if (j == mtl_end + 4 * in + 3)
                        ipt = Integer.parseInt(line);
                    if (j == mtl_end + 4 * in + 4)
                        mtl = Integer.parseInt(line);
                    if (j == mtl_end + 4 * in + 5)
                    {
                        value = Float.parseFloat(line);
                        String formattedString = String.format(Locale.getDefault(),"%4d%9d%5d%4d%9.2f\n", ielt, nedt, ipt, mtl, value);
                        modelFile.append(formattedString);
                        in++;
                    }
                }
                // All section offsets are recomputed on every line from the counts read so far.
                // They reach their final values only after that section's count line has been
                // read, so the sections must stay in this order.
                ns_line = mtl_end + 4 * nest + 1;
                // Number of spring supports
                if (j == ns_line + 3 * i_spring + 1)
                {
                    ndir = Integer.parseInt(line);
                    modelFile.append(getString(R.string.view_number_of_springs, ndir));
                    if(ndir != 0)
                        modelFile.append(getString(R.string.view_spring_node_type_value));
                }
                if (i_spring < ndir)
                {
                    if (i_spring - ivt == 25)
                    {
                        modelFile.append(getString(R.string.view_spring_node_type_value));
                        ivt = i_spring;
                    }
                    if (j == ns_line + 3 * i_spring + 2)
                    {
                        spring_node = i_spring + 1;
                        spring_at_node = Integer.parseInt(line);
                    }
                    if (j == ns_line + 3 * i_spring + 3)
                    {
                        spring_type = Integer.parseInt(line);
                    }
                    if (j == ns_line + 3 * i_spring + 4)
                    {
                        value = Float.parseFloat(line);
                        String formattedString = String.format(Locale.getDefault(),"%4d", spring_node);
                        modelFile.append(formattedString);
                        formattedString = String.format(Locale.getDefault(),"%6d", spring_at_node);
                        modelFile.append(formattedString);
                        // Spring type 1 is axial X and 2 is axial Y.
                        if (spring_type == 1)
                            modelFile.append(getString(R.string.view_spring_type_axial_x));
                        if (spring_type == 2)
                            modelFile.append(getString(R.string.view_spring_type_axial_y));
                        formattedString = String.format(Locale.getDefault(),"%10.2e", value);
                        modelFile.append(formattedString);
                        modelFile.append("\r\n");
                        i_spring++;
                    }
                }
            }
            modelFile.append(getString(R.string.view_end_of_file));
            reader.close();
            // The text is set only after the whole file has been read. On an I/O error the view
            // keeps its layout text.
            mainTv.setText(modelFile.toString());
        } catch (FileNotFoundException e)
        {
            e.printStackTrace();
        } catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_actionbar, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        if (id == android.R.id.home)
        {
            finish();
            return true;
        }
        if (id == R.id.menu_sharing)
        {
            try
            {
                String outputFile = "modelfile.txt";
                editText = findViewById(R.id.modelFileTV);
                FileOutputStream fOut = openFileOutput(outputFile, MODE_PRIVATE);
                DataOutputStream dataOut = new DataOutputStream(fOut);
                // writeChars stores each char as two bytes, so this internal copy is UTF-16
                // without a byte-order mark.
                dataOut.writeChars(editText.getText().toString());
                //Close the streams
                dataOut.close();
                fOut.close();
                // The returned file is ignored, so the email is sent even if this copy failed.
                copyFileToExternal(outputFile, editText);
                // Input email address
                String emailAddress = ViewingOptions.emailAddress;
                sendEmail(emailAddress,editText);
            } catch (FileNotFoundException e)
            {
                e.printStackTrace();
            } catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        // After sharing, control falls through to the superclass handler instead of returning
        // true.
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    private File copyFileToExternal(String inputFile, TextView editText)
    {
        String destPath = Environment.getExternalStorageDirectory()+ "/download/";
        try
        {
            File destDirectory = new File(destPath);
            destDirectory.mkdirs();
            File outFile = new File(destDirectory + "/" +inputFile);
            // The listing as plain UTF-8. The stream closes however the write ends, and a failed
            // write is swallowed below.
            try (FileOutputStream fOut = new FileOutputStream(outFile))
            {
                fOut.write(editText.getText().toString().getBytes(StandardCharsets.UTF_8));
            }
            if (new File(String.valueOf(outFile)).exists())
            {
                return outFile;
            }
        } catch (Exception e)
        {
        }
        return null;
    }

    @SuppressWarnings("ConstantConditions")
    private void sendEmail(String emailAddress, TextView editText)
    {
        // Attach the model file copied to external storage
        String path = Environment.getExternalStorageDirectory()+ "/download/modelfile.txt";
        File inputFile = new File(path);
        // The authority is the package name plus ".provider" and must match the provider declared
        // for the app.
        Uri path1 = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", inputFile);
        System.out.println("path= " + path1);
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("application/octet-stream");
        // The subject uses SurfaceXYGrid.modelName, not the file name read from preferences.
        String subject = getString(R.string.view_email_model_description,SurfaceXYGrid.modelName);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});
        // The listing goes in the body as well as in the attachment.
        emailIntent.putExtra(Intent.EXTRA_TEXT,editText.getText().toString());
        emailIntent.putExtra(Intent.EXTRA_STREAM, path1);
        startActivityForResult(Intent.createChooser(emailIntent,getString(R.string.out_email_sending)),1222);
    }
}
