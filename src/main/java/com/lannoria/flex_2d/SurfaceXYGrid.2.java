package com.lannoria.flex_2d;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity that holds the whole truss model in static arrays, so every screen in the app shares
 * one model. All model arrays are 1-based: slot 0 is never written by the save or load code, and
 * entity i is stored at index i.
 */
public class SurfaceXYGrid extends AppCompatActivity implements View.OnTouchListener {

  public static String modelName = "";
  /**
   * Capacity is fixed at 500 per entity type and 50 materials, so a count can reach at most 499 or
   * 49 before the arrays overflow.
   */
  public static float[] matlE = new float[50], matlA = new float[50], matlCTE = new float[50], trussDT = new float[500];
  public static int numNodes, numLoads, numSprings, numMatls, numTrusses; 
  public static int[] restXY = new int[500], loadNode = new int[500], loadDir = new int[500], springNode = new int[500], 
    springDir = new int[500], trussMatl = new int[500];
  public static PointF[] nodeXY = new PointF[500];
  public static Point[] trussIJ = new Point[500];
  public static String[] matlName = new String[50]; 
  float newX, newY, newTrussDT; 
  public static float[] loadMag = new float[500], springMag = new float[500];
  float x, y;

  PointF newNodeXY = new PointF();
  Handler mHandler = new Handler();
      
  int lineNum, newTrussI, newTrussJ, newTrussMatl, nodeDeleted, nodeMoved;

  boolean isPlotDisplacements, isPlotForces, isPlotStresses;

  /**
   * Writes the model as plain text with one value per line. The section order is nodes, loads,
   * materials, trusses, springs, and each section starts with its count. Both loaders read exactly
   * this layout by line offset, so changing any field or its order here breaks every saved and
   * sample file.
   */
  protected void saveModel(int viaSaveOption) {
    // readLine accepts \n, \r and \r\n, so whatever separator the platform reports reads back the
    // same way.
    String LS = System.getProperty("line.separator");
    FileOutputStream fOutStream;

    try {
      fOutStream = openFileOutput(modelName, MODE_PRIVATE);
      DataOutputStream dOutStream = new DataOutputStream(fOutStream);

      dOutStream.writeBytes(Integer.toString(numNodes));
      dOutStream.writeBytes(LS);

      for (int i = 1; i <= numNodes; ++i) {
        x = nodeXY[i].x;
        y = nodeXY[i].y;

        // Float.toString yields the shortest text that parseFloat turns back into the same float,
        // so coordinates round-trip exactly.
        dOutStream.writeBytes(Float.toString(x));
        dOutStream.writeBytes(LS);
        dOutStream.writeBytes(Float.toString(y));
        dOutStream.writeBytes(LS);
        dOutStream.writeBytes(Integer.toString(restXY[i]));
        dOutStream.writeBytes(LS);
      }

      dOutStream.writeBytes(Integer.toString(numLoads));
      dOutStream.writeBytes(LS);

      for (int i = 1; i <= numLoads; ++i) {
        dOutStream.writeBytes(Integer.toString(loadNode[i]));
        dOutStream.writeBytes(LS);
        dOutStream.writeBytes(Integer.toString(loadDir[i]));
        dOutStream.writeBytes(LS);
        dOutStream.writeBytes(Float.toString(loadMag[i]));
        dOutStream.writeBytes(LS);
      }

      dOutStream.writeBytes(Integer.toString(numMatls));
      dOutStream.writeBytes(LS);

      for (int i = 1; i <= numMatls; ++i) {
        // The name takes a whole line. A line break inside a name would shift every later offset
        // in the loader. writeBytes also keeps only the low eight bits of each char.
        dOutStream.writeBytes(matlName[i]);
        dOutStream.writeBytes(LS);
        dOutStream.writeBytes(Float.toString(matlE[i]));
        dOutStream.writeBytes(LS);
        dOutStream.writeBytes(Float.toString(matlA[i]));
        dOutStream.writeBytes(LS);
        dOutStream.writeBytes(Float.toString(matlCTE[i]));
        dOutStream.writeBytes(LS);
      }

      dOutStream.writeBytes(Integer.toString(numTrusses));
      dOutStream.writeBytes(LS);

      for (int i = 1; i <= numTrusses; ++i) {
        int q = trussIJ[i].x;  // node I
        int u = trussIJ[i].y;    // node J

        dOutStream.writeBytes(Integer.toString(q));
        dOutStream.writeBytes(LS);
        dOutStream.writeBytes(Integer.toString(u));
        dOutStream.writeBytes(LS);
        dOutStream.writeBytes(Integer.toString(trussMatl[i]));
        dOutStream.writeBytes(LS);
        dOutStream.writeBytes(Float.toString(trussDT[i]));
        dOutStream.writeBytes(LS);
      }

      dOutStream.writeBytes(Integer.toString(numSprings));
      dOutStream.writeBytes(LS);

      for (int i = 1; i <= numSprings; ++i) {
        dOutStream.writeBytes(Integer.toString(springNode[i]));
        dOutStream.writeBytes(LS);
        dOutStream.writeBytes(Integer.toString(springDir[i]));
        dOutStream.writeBytes(LS);
        dOutStream.writeBytes(Float.toString(springMag[i]));
        dOutStream.writeBytes(LS);
      }

      dOutStream.close();
      fOutStream.close();

      // A value of 1 means a save the user asked for. Any other value saves without a toast.
      if (viaSaveOption == 1) {
        // mHandler is created along with the activity, so the toast runs on that thread's looper
        // even if the save runs on another thread.
        mHandler.post(new Runnable() {
          @Override
          public void run() {
            Toast toast = Toast.makeText(SurfaceXYGrid.this, getString(R.string.toast_model_saved, modelName), Toast.LENGTH_SHORT); 
            toast.setMargin(0f, .2f);
            LinearLayout toastLayout = (LinearLayout)toast.getView();
            TextView toastTV = (TextView) toastLayout.getChildAt(0);
            toastTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText)); 
            toast.show();
          }
        });
      }

    } catch (FileNotFoundException e) {e.printStackTrace();}
    catch (IOException e) {e.printStackTrace();}
  } // saveModel

  /**
   * Rebuilds the static model from a file in app-private storage. The arrays are overwritten only
   * up to the new counts, so slots past them keep older data.
   */
  protected void loadExistingModel() {

    List <String> fileContents = new ArrayList<String>(); // stored as strings

    try {
      FileInputStream fInStream = openFileInput(modelName);
      DataInputStream dataInputStream = new DataInputStream(fInStream);
      BufferedReader bReader = new BufferedReader(new InputStreamReader(dataInputStream));
      String line;

      // The whole file is buffered first, and then each value is fetched by its computed line
      // index.
      while (( line = (bReader.readLine())) != null) { // store everything into fileContents ArrayList
        fileContents.add(line);
      }
      bReader.close();
    } catch (FileNotFoundException e) {e.printStackTrace();}
    catch (IOException e) {e.printStackTrace();}

    numNodes = Integer.parseInt(fileContents.get(0));   
    for(int i = 1; i <= numNodes; ++i) {
      newX = Float.parseFloat(fileContents.get(3*i-2));
      newY = Float.parseFloat(fileContents.get(3*i-1));
      int r = Integer.parseInt(fileContents.get(3*i-0)); // restraint code
      restXY[i] = r;
      nodeXY[i] = new PointF(newX, newY);
    }
    // lineNum points at the count line of the current section. Record i of k fields starts at
    // lineNum + k*i - (k-1).
    numLoads = Integer.parseInt(fileContents.get((lineNum = 3*numNodes+1)));
    for (int i = 1; i <= numLoads; ++i) {
      loadNode[i] = Integer.parseInt(fileContents.get(lineNum+3*i-2));
      loadDir[i] = Integer.parseInt(fileContents.get(lineNum+3*i-1)); 
      loadMag[i] = Float.parseFloat(fileContents.get(lineNum+3*i-0)); 
    }
    numMatls = Integer.parseInt(fileContents.get((lineNum += 3*numLoads+1)));
    for (int i = 1; i <= numMatls; ++i) {
      matlName[i] = fileContents.get(lineNum+4*i-3);
      matlE[i] = Float.parseFloat(fileContents.get(lineNum+4*i-2));
      matlA[i] = Float.parseFloat(fileContents.get(lineNum+4*i-1)); 
      matlCTE[i] = Float.parseFloat(fileContents.get(lineNum+4*i-0));    
    }     
    // Materials take 4 lines each: name, E, A and CTE.
    numTrusses = Integer.parseInt(fileContents.get((lineNum += 4*numMatls+1)));
    for (int i = 1; i <= numTrusses; ++i) {
      newTrussI = Integer.parseInt(fileContents.get(lineNum+4*i-3));
      newTrussJ = Integer.parseInt(fileContents.get(lineNum+4*i-2));
      newTrussMatl = Integer.parseInt(fileContents.get(lineNum+4*i-1)); 
      newTrussDT = Float.parseFloat(fileContents.get(lineNum+4*i-0));    
      trussIJ[i] = new Point(newTrussI, newTrussJ);
      trussMatl[i] = newTrussMatl;
      trussDT[i] = newTrussDT;
    }    
    // Trusses take 4 lines each: node I, node J, material index and temperature change.
    numSprings = Integer.parseInt(fileContents.get((lineNum += 4*numTrusses+1)));
    for (int i = 1; i <= numSprings; ++i) {
      springNode[i] = Integer.parseInt(fileContents.get(lineNum+3*i-2));
      springDir[i] = Integer.parseInt(fileContents.get(lineNum+3*i-1)); 
      springMag[i] = Float.parseFloat(fileContents.get(lineNum+3*i-0));   
    }

    // The toast is suppressed while any result plot is active, so reloading for a plot stays
    // silent.
    if (isPlotDisplacements == false && isPlotForces == false && isPlotStresses == false) {
      mHandler.post(new Runnable() {
        @Override
        public void run() {
          Toast toast = Toast.makeText(SurfaceXYGrid.this, getString(R.string.toast_model_loaded, modelName), Toast.LENGTH_SHORT); 
          toast.setMargin(0f, .2f);
          LinearLayout toastLayout = (LinearLayout)toast.getView();
          TextView toastTV = (TextView) toastLayout.getChildAt(0);
          toastTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText)); 
          toast.show();
        }
      });
    }
  } // loadExistingModel

  //  load options

  protected void loadSampleModel() { 

    List <String> fileContents = new ArrayList<String>(); // stored as strings

    try { // load sample model
      // Sample models ship as assets in the same text layout that saveModel writes. The parsing
      // below must stay identical to loadExistingModel.
      AssetManager am = getAssets();
      InputStream is = am.open(modelName);

      BufferedReader bReader = new BufferedReader(new InputStreamReader(is));
      String line;

      while (( line = (bReader.readLine())) != null) { // store everything into fileContents ArrayList
        fileContents.add(line);
      }
      bReader.close();
    } catch (FileNotFoundException e) {e.printStackTrace();}
    catch (IOException e) {e.printStackTrace();}

    numNodes = Integer.parseInt(fileContents.get(0));   
    for(int i = 1; i <= numNodes; ++i) {
      newX = Float.parseFloat(fileContents.get(3*i-2));
      newY = Float.parseFloat(fileContents.get(3*i-1));
      int r = Integer.parseInt(fileContents.get(3*i-0)); // restraint code
      restXY[i] = r;
      nodeXY[i] = new PointF(newX, newY);
    }
    numLoads = Integer.parseInt(fileContents.get((lineNum = 3*numNodes+1)));
    for (int i = 1; i <= numLoads; ++i) {
      loadNode[i] = Integer.parseInt(fileContents.get(lineNum+3*i-2));
      loadDir[i] = Integer.parseInt(fileContents.get(lineNum+3*i-1)); 
      loadMag[i] = Float.parseFloat(fileContents.get(lineNum+3*i-0)); 
    }
    numMatls = Integer.parseInt(fileContents.get((lineNum += 3*numLoads+1)));
    for (int i = 1; i <= numMatls; ++i) {
      matlName[i] = fileContents.get(lineNum+4*i-3);
      matlE[i] = Float.parseFloat(fileContents.get(lineNum+4*i-2));
      matlA[i] = Float.parseFloat(fileContents.get(lineNum+4*i-1)); 
      matlCTE[i] = Float.parseFloat(fileContents.get(lineNum+4*i-0));    
    }

    numTrusses = Integer.parseInt(fileContents.get((lineNum += 4*numMatls+1)));
    for (int i = 1; i <= numTrusses; ++i) {
      newTrussI = Integer.parseInt(fileContents.get(lineNum+4*i-3));
      newTrussJ = Integer.parseInt(fileContents.get(lineNum+4*i-2));
      newTrussMatl = Integer.parseInt(fileContents.get(lineNum+4*i-1)); 
      newTrussDT = Float.parseFloat(fileContents.get(lineNum+4*i-0));    
      trussIJ[i] = new Point(newTrussI, newTrussJ);
      trussMatl[i] = newTrussMatl;
      trussDT[i] = newTrussDT;
    }    
    numSprings = Integer.parseInt(fileContents.get((lineNum += 4*numTrusses+1)));
    for (int i = 1; i <= numSprings; ++i) {
      springNode[i] = Integer.parseInt(fileContents.get(lineNum+3*i-2));
      springDir[i] = Integer.parseInt(fileContents.get(lineNum+3*i-1)); 
      springMag[i] = Float.parseFloat(fileContents.get(lineNum+3*i-0));   
    }

    if (isPlotDisplacements == false && isPlotForces == false && isPlotStresses == false) {
      mHandler.post(new Runnable() {
        @Override
        public void run() {
          Toast toast = Toast.makeText(SurfaceXYGrid.this, getString(R.string.toast_sample_model_loaded, modelName), Toast.LENGTH_SHORT); 
          toast.setMargin(0f, .2f);
          LinearLayout toastLayout = (LinearLayout)toast.getView();
          TextView toastTV = (TextView) toastLayout.getChildAt(0);
          toastTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText)); 
          toast.show();
        }
      });
    }
  } // loadSampleModel


  //   Input dialogs

  boolean isOK11Pressed, isOK12Pressed, isOK13Pressed;

  /**
   * These dialogs do not block. The result shows up only later through isOK11Pressed, newNodeXY,
   * newX and newY, which the OK handler sets.
   */
  protected void showInputDialog11() { // add node

    final LayoutInflater inflater = LayoutInflater.from(this);
    final View inputDialog11 = inflater.inflate(R.layout.input_node_add, null);
    // The theme is set before the builder is created so that the dialog picks up the custom style.
    setTheme(R.style.AlertDialogCustom);
    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
    alertDialogBuilder.setView(inputDialog11);
    TextView addNodeTV = inputDialog11.findViewById(R.id.addNodeTV);
    // The title shows the ID the new node will get, which is the next one after the current count.
    addNodeTV.setText(getString(R.string.add_node, numNodes+1));
    final EditText editText_addNodeX = inputDialog11.findViewById(R.id.editText_addNodeX);
    final EditText editText_addNodeY = inputDialog11.findViewById(R.id.editText_addNodeY);
    editText_addNodeX.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
    editText_addNodeY.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
    // With cancel disabled, only the two buttons can close the dialog, so one of them always sets
    // the flag.
    alertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.okay), 
      new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int id) {

        String inputX = editText_addNodeX.getText().toString();
        String inputY = editText_addNodeY.getText().toString();

        // An empty field counts as coordinate 0.
        if (inputX.matches(""))  newX = 0f;
        else {newX = Float.parseFloat(editText_addNodeX.getText().toString());}

        if (inputY.matches(""))  newY = 0f;
        else {newY = Float.parseFloat(editText_addNodeY.getText().toString());}

        newNodeXY.set(newX, newY);

        isOK11Pressed = true;
      }
    })
      .setNegativeButton(getString(R.string.cancel), 
      new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int id) {
        isOK11Pressed = false;

        dialog.cancel();
      }
    });

    final AlertDialog alertD = alertDialogBuilder.create();
    alertD.getWindow().setSoftInputMode(5); // for keyboard popping up

    alertD.show();    
    // getButton returns a button only after show(), so the button sizing has to come after that
    // call.
    alertD.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, 
      getResources().getDimension(R.dimen.sp16));
    alertD.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, 
      getResources().getDimension(R.dimen.sp16));
  } // showInputDialog11

  /**
   * The node ID is returned through nodeDeleted and isOK12Pressed once OK is pressed.
   */
  protected void showInputDialog12() { // delete node

    final LayoutInflater inflater = LayoutInflater.from(this);
    final View inputDialog12 = inflater.inflate(R.layout.input_node_delete, null);
    setTheme(R.style.AlertDialogCustom);
    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
    alertDialogBuilder.setView(inputDialog12);

    final EditText editText_deleteNode = inputDialog12.findViewById(R.id.editText_deleteNode);
    // The hint shows the valid ID range, from 1 to numNodes.
    final String hint12 = " 1 - " + numNodes;
    editText_deleteNode.setHint(hint12);
    editText_deleteNode.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
    alertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.okay), 
      new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int id) {

        String deletedNodeID_String = editText_deleteNode.getText().toString();
        // An empty entry becomes 0, which lies outside the 1-based node range.
        if (deletedNodeID_String.matches(""))  nodeDeleted = 0;
        else nodeDeleted = Integer.parseInt(editText_deleteNode.getText().toString());

        isOK12Pressed = true;
      }
    })
      .setNegativeButton(getString(R.string.cancel), 
      new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int id) {
        isOK12Pressed = false;
        dialog.cancel();
      }
    });

    final AlertDialog alertD = alertDialogBuilder.create();
    alertD.getWindow().setSoftInputMode(5); // for keyboard popping up
    alertD.show();    
    alertD.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, 
      getResources().getDimension(R.dimen.sp16));
    alertD.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, 
      getResources().getDimension(R.dimen.sp16));

  } // showInputDialog12

  /**
   * The node ID and the new position are returned through nodeMoved, newNodeXY and isOK13Pressed.
   */
  protected void showInputDialog13() { // move node

    final LayoutInflater inflater = LayoutInflater.from(this);
    final View inputDialog13 = inflater.inflate(R.layout.input_node_move, null);
    setTheme(R.style.AlertDialogCustom);
    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
    alertDialogBuilder.setView(inputDialog13);

    final EditText editText_moveNodeID = inputDialog13.findViewById(R.id.editText_moveNodeID);
    final EditText editText_moveNodeX = inputDialog13.findViewById(R.id.editText_moveNodeX);
    final EditText editText_moveNodeY = inputDialog13.findViewById(R.id.editText_moveNodeY);
    editText_moveNodeID.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
    editText_moveNodeX.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
    editText_moveNodeY.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
    final String hint13 = " 1 - " + numNodes;
    editText_moveNodeID.setHint(hint13);

    // prefill the current coordinates of the chosen node
    editText_moveNodeID.addTextChangedListener(new TextWatcher() {

      public void onTextChanged(CharSequence s, int start, int before, int count){ }

      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

      // This runs on every edit of the ID field. It writes only to the X and Y fields, so it never
      // triggers itself again.
      public void afterTextChanged(Editable s) {
        if (String.valueOf(s).equals("") == false) {

          nodeMoved = Integer.parseInt(String.valueOf(s));

          // IDs of 0 or above numNodes have no node to show, so the coordinate fields are cleared.
          if (nodeMoved == 0 || nodeMoved > numNodes) {
            editText_moveNodeX.setText("");
            editText_moveNodeY.setText("");
          }
          else {
            // This prefill also overwrites the shared fields newX and newY. The OK handler sets
            // them again from whatever the fields hold at that point.
            newX = nodeXY[nodeMoved].x;
            newY = nodeXY[nodeMoved].y;
            String initialX_String = String.valueOf(newX);
            String initialY_String= String.valueOf(newY);
            editText_moveNodeX.setText(initialX_String);
            editText_moveNodeY.setText(initialY_String);
          }
        }
        else {
          editText_moveNodeX.setText("");
          editText_moveNodeY.setText("");
        }
      }
    });

    alertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.okay), 
      new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int id) {

        String movedNodeID_String = editText_moveNodeID.getText().toString();
        String newX_String = editText_moveNodeX.getText().toString();
        String newY_String= editText_moveNodeY.getText().toString();

        // This parses the ID again, so an ID edited after the prefill is still honoured.
        if (movedNodeID_String.matches("")) nodeMoved = 0;
        else nodeMoved = Integer.parseInt(editText_moveNodeID.getText().toString());

        isOK13Pressed = true;

        // A cleared coordinate field moves the node to 0 on that axis.
        if (newX_String.matches("")) newX = 0f;
        else newX = Float.parseFloat(editText_moveNodeX.getText().toString());

        if (newY_String.matches("")) newY = 0f;
        else newY = Float.parseFloat(editText_moveNodeY.getText().toString());

        newNodeXY.set(newX, newY);      

        isOK13Pressed = true;
      }
    })
      .setNegativeButton(getString(R.string.cancel), 
      new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int id) {
        isOK13Pressed = false;
        dialog.cancel();
      }
    });

    final AlertDialog alertD = alertDialogBuilder.create();
    alertD.getWindow().setSoftInputMode(5); // for keyboard popping up
    alertD.show();    
    alertD.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, 
      getResources().getDimension(R.dimen.sp16));
    alertD.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, 
      getResources().getDimension(R.dimen.sp16));

  } // showInputDialog13

}
