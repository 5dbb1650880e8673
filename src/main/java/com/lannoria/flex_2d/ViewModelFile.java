/*
 * Shows a saved structural model (nodes, node loads, materials, trusses and spring supports) as a
 * formatted text listing and lets the user share it. onCreate reads the model file named by the
 * MODEL_NAME preference one line at a time. It works out which section and field each line belongs
 * to from counts read earlier in the file, and builds the listing in a monospace TextView. The
 * share menu item takes that TextView text, writes it to a private file and to modelfile.txt in
 * the external download folder, then hands it to sendEmail, which attaches the external copy to a
 * send intent. The on-screen text is the source for the private copy, the external copy and the
 * email body.
 */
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

/**
 * Activity that owns the listing TextView; the menu handlers read back the text that onCreate put
 * there.
 */
public class ViewModelFile extends AppCompatActivity
{
    public int springDir = 1;
    /**
     * Set only when the share item is picked, then passed to copyFileToExternal and sendEmail as
     * the listing source.
     */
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
        // The file read below is whatever name was last stored under MODEL_NAME in the
        // PreferenceFile preferences.
        SharedPreferences sharedPref = inputContext.getSharedPreferences("PreferenceFile", Context.MODE_PRIVATE);
        String filename = sharedPref.getString("MODEL_NAME", "");
        int i_node = 0;
        int line_num = 0;
        int num_nodes = 0;
        int inspring_line = 0;
        int num_loads = 0;
        int truss_node_j = 0;
        int truss_node_i = 0;
        int num_matls = 0;

        float node_x = 0;
        float node_y = 0;

        TextView mainTv = findViewById(R.id.modelFileTV);
        // Monospace keeps the fixed-width columns produced by the format strings below lined up.
        mainTv.setTypeface(Typeface.MONOSPACE);
        StringBuilder modelFile = new StringBuilder();
        try
        {
            // The model is opened from app-private storage by that name; if it is missing, control
            // jumps to the FileNotFoundException handler and no listing text is set.
            FileInputStream fin = openFileInput(filename);
            DataInputStream din = new DataInputStream(fin);
            BufferedReader reader = new BufferedReader(new InputStreamReader(din));
            String line;
            modelFile.append(getString(R.string.view_model, filename));
            int node_number = 0;
            int innodes_line = 0;
            int inload_line = 0;
            int load_number = 0;
            int load_at_node = 0;
            int truss_number = 0;
            int i_truss = 0;
            int i_matl = 0;
            int num_trusses = 0;
            int num_springs = 0;
            int intruss_line = 0;
            int rest_code = 0;
            int load_type = 0;
            int truss_matl = 0;
            float value = 0;
            int spring_number = 0;
            int spring_at_node = 0;
            int spring_type = 0;
            int i_spring = 0;
            // Last line of the truss section, the spring section follows it
            int truss_end = 0;
            int i_load = 0;

            // Every line is tested against the expected line numbers of every section. Each
            // section's start is derived from the counts read before it, and the counters i_node,
            // i_load, i_matl, i_truss and i_spring only move forward when an item's last line is
            // consumed. Only FileNotFoundException and IOException are caught, so a line that
            // fails to parse as a number throws NumberFormatException out of onCreate.
            while ((line = reader.readLine()) != null)
            {
                line_num++;
                // Number of nodes
                if (line_num == 1)
                {
                    // The first file line is the node count, and every later section is positioned
                    // relative to it.
                    num_nodes = Integer.parseInt(line);
                    modelFile.append(getString(R.string.view_number_of_nodes,num_nodes));
                    if(num_nodes != 0)
                        modelFile.append(getString(R.string.view_node_x_y_rest));
                }
                if (i_node < num_nodes)
                {
                    // The column header is repeated every 25 rows; innodes_line records the row
                    // where it was last printed, so it fires again before nodes 26, 51 and so on.
                    if (i_node - innodes_line == 25)
                    {
                        modelFile.append(getString(R.string.view_node_x_y_rest));
                        innodes_line = i_node;
                    }
                    if (line_num == 3 * i_node + 2)
                    {
                        node_number = i_node+1;
                        node_x = Float.parseFloat(line);
                    }
                    if (line_num == 3 * i_node + 3)
                        node_y = Float.parseFloat(line);
                    if (line_num == 3 * i_node + 4)
                    {
                        // The row is written only when the third field arrives, and i_node
                        // advances here, so the x and y tests keep matching the same node until
                        // then.
                        rest_code = Integer.parseInt(line);
                        String formattedString = String.format(Locale.getDefault(),"%4d%12.3f%12.3f", node_number, node_x, node_y);
                        modelFile.append(formattedString);
                        // Codes 0 to 3 show which of X and Y are held; any other code adds no
                        // suffix and no line break, so the next row joins this one.
                        if (rest_code == 0)
                            modelFile.append("    --\n");
                        if (rest_code == 1)
                            modelFile.append("    X-\n");
                        if (rest_code == 2)
                            modelFile.append("    -Y\n");
                        if (rest_code == 3)
                            modelFile.append("    XY\n");
                        i_node++;
                    }
                }
                // Last line of the node section
                int node_end = 3 * num_nodes + 1;
                // Number of node loads
                if (line_num == node_end + 3 * i_load + 1)
                {
                    num_loads = Integer.parseInt(line);
                    modelFile.append(getString(R.string.view_number_of_node_loads,num_loads));
                    if(num_loads != 0)
                        modelFile.append(getString(R.string.view_load_node_type_value));
                }
                if (i_load < num_loads && i_load - inload_line == 25)
                {
                    modelFile.append(getString(R.string.view_load_node_type_value));
                    inload_line = i_load;
                }
                if (i_load < num_loads)
                {
                    // Each load takes three lines (node, type, value), and the row is printed when
                    // the value arrives.
                    if (line_num == node_end + 3 * i_load + 2)
                    {
                        load_number = i_load + 1;
                        load_at_node = Integer.parseInt(line);
                    }
                    if (line_num == node_end + 3 * i_load + 3)
                    {
                        load_type = Integer.parseInt(line);
                    }
                    if (line_num == node_end + 3 * i_load + 4)
                    {
                        value = Float.parseFloat(line);
                        String formattedString = String.format(Locale.getDefault(),"%3d", load_number);
                        modelFile.append(formattedString);
                        formattedString = String.format(Locale.getDefault(),"%6d",load_at_node);
                        modelFile.append(formattedString);
                        // Only types 0 and 1 get a direction label; any other type prints the node
                        // and value with no direction text.
                        if (load_type == 0)
                            modelFile.append(getString(R.string.view_x_force));
                        if (load_type == 1)
                            modelFile.append(getString(R.string.view_y_force));
                        formattedString = String.format(Locale.getDefault(),"%9.2f", value);
                        modelFile.append(formattedString);
                        modelFile.append("\n");
                        i_load++;
                    }
                }
                // Last line of the node load section
                int load_end = node_end + 3 * num_loads + 1;
                // Number of element materials
                if (line_num == load_end + 4 * i_matl + 1)
                {
                    num_matls = Integer.parseInt(line);
                    modelFile.append(getString(R.string.view_number_of_materials, num_matls));
                }
                if (i_matl < num_matls)
                {
                    // Each material takes four lines: a name printed as given, then E, A and CTE
                    // printed in exponent form. i_matl advances on the CTE line.
                    if (line_num == load_end + 4 * i_matl + 2)
                        modelFile.append("M" + String.format(Locale.getDefault(), "%3d", i_matl + 1)
                                + ": " + line + "\n");
                    if (line_num == load_end + 4 * i_matl + 3)
                    {
                        value = Float.parseFloat(line);
                        modelFile.append("      E:" + String.format(Locale.getDefault(), "%9.2e\n", value));
                    }
                    if (line_num == load_end + 4 * i_matl + 4)
                    {
                        value = Float.parseFloat(line);
                        modelFile.append("      A:" + String.format(Locale.getDefault(), "%9.2e\n", value));
                    }
                    if (line_num == load_end + 4 * i_matl + 5)
                    {
                        value = Float.parseFloat(line);
                        modelFile.append("    CTE:" + String.format(Locale.getDefault(), "%9.2e\n", value));
                        i_matl++;
                    }
                }
                // Last line of the material section
                int mtl_end = load_end + 4 * num_matls + 1;
                // Number of truss elements
                if (line_num == mtl_end + 4 * i_truss + 1)
                {
                    num_trusses = Integer.parseInt(line);
                    modelFile.append(getString(R.string.view_number_of_trusses, num_trusses));
                    if(num_trusses != 0)
                        modelFile.append(getString(R.string.view_truss_i_j_mtl_dt));
                }
                if (i_truss < num_trusses)
                {
                    if (i_truss - intruss_line == 25)
                    {
                        modelFile.append(getString(R.string.view_truss_i_j_mtl_dt));
                        intruss_line = i_truss;
                    }
                    // Each truss takes four lines (node i, node j, material number, a float
                    // value), and a single fixed-width row is written on the fourth.
                    if (line_num == mtl_end + 4 * i_truss + 2)
                    {
                        truss_number = i_truss + 1;
                        truss_node_i = Integer.parseInt(line);
                    }
                    if (line_num == mtl_end + 4 * i_truss + 3)
                        truss_node_j = Integer.parseInt(line);
                    if (line_num == mtl_end + 4 * i_truss + 4)
                        truss_matl = Integer.parseInt(line);
                    if (line_num == mtl_end + 4 * i_truss + 5)
                    {
                        value = Float.parseFloat(line);
                        String formattedString = String.format(Locale.getDefault(),"%4d%9d%5d%4d%9.2f\n", truss_number, truss_node_i, truss_node_j, truss_matl, value);
                        modelFile.append(formattedString);
                        i_truss++;
                    }
                }
                truss_end = mtl_end + 4 * num_trusses + 1;
                // Number of spring supports
                if (line_num == truss_end + 3 * i_spring + 1)
                {
                    num_springs = Integer.parseInt(line);
                    modelFile.append(getString(R.string.view_number_of_springs, num_springs));
                    if(num_springs != 0)
                        modelFile.append(getString(R.string.view_spring_node_type_value));
                }
                if (i_spring < num_springs)
                {
                    if (i_spring - inspring_line == 25)
                    {
                        modelFile.append(getString(R.string.view_spring_node_type_value));
                        inspring_line = i_spring;
                    }
                    // Each spring takes three lines (node, type, value); type 1 is labelled axial
                    // X and type 2 axial Y, and each row ends with \r\n instead of \n.
                    if (line_num == truss_end + 3 * i_spring + 2)
                    {
                        spring_number = i_spring + 1;
                        spring_at_node = Integer.parseInt(line);
                    }
                    if (line_num == truss_end + 3 * i_spring + 3)
                    {
                        spring_type = Integer.parseInt(line);
                    }
                    if (line_num == truss_end + 3 * i_spring + 4)
                    {
                        value = Float.parseFloat(line);
                        String formattedString = String.format(Locale.getDefault(),"%4d", spring_number);
                        modelFile.append(formattedString);
                        formattedString = String.format(Locale.getDefault(),"%6d", spring_at_node);
                        modelFile.append(formattedString);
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
            // Appended once readLine returns null; lines past the spring section match none of the
            // tests above and are ignored.
            modelFile.append(getString(R.string.view_end_of_file));
            reader.close();
            // The share handler later reads back the text set here.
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
        // The inflated menu supplies the menu_sharing item handled in onOptionsItemSelected.
        inflater.inflate(R.menu.menu_actionbar, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // The title-bar back arrow enabled in onCreate closes this screen.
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
                // The private copy is written with writeChars, which stores each character as two
                // bytes, high byte first; the external copy is written separately as UTF-8.
                FileOutputStream fOut = openFileOutput(outputFile, MODE_PRIVATE);
                DataOutputStream dataOut = new DataOutputStream(fOut);
                dataOut.writeChars(editText.getText().toString());
                //Close the streams
                dataOut.close();
                fOut.close();
                // Only the file name is passed on, and copyFileToExternal rewrites the TextView
                // text itself. Its returned File, which is null on failure, is not checked, so
                // sendEmail runs either way.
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
        // The share branch also falls through to here, so the superclass result is returned for
        // it, not true.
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
            // Turning the directory File back into a string drops the trailing slash of destPath,
            // so the path ends in /download/modelfile.txt, the same path sendEmail builds.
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
        // Any exception from mkdirs, the write or the existence check also ends here with null.
        return null;
    }

    @SuppressWarnings("ConstantConditions")
    private void sendEmail(String emailAddress, TextView editText)
    {
        // Attach the model file copied to external storage
        String path = Environment.getExternalStorageDirectory()+ "/download/modelfile.txt";
        File inputFile = new File(path);
        // getUriForFile needs the authority to match a FileProvider declared for the app, with a
        // path that covers this file; otherwise it throws IllegalArgumentException, which nothing
        // here catches.
        Uri uri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", inputFile);
        System.out.println("path= " + uri);
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("application/octet-stream");
        // The subject takes the model name from the static field of SurfaceXYGrid, not from the
        // MODEL_NAME preference that chose the file.
        String subject = getString(R.string.view_email_model_description,SurfaceXYGrid.modelName);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});
        emailIntent.putExtra(Intent.EXTRA_TEXT,editText.getText().toString());
        emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // The chooser is started for a result with request code 1222.
        startActivityForResult(Intent.createChooser(emailIntent,getString(R.string.out_email_sending)),1222);
    }
}
