/*
 * Builds and solves a 2D pin-jointed truss model held in the static fields of SurfaceXYGrid, then
 * writes the results into a monospaced TextView. All the work runs in onCreate in a fixed order:
 * element stiffness matrices, equation numbering of the free degrees of freedom from restraint
 * codes, assembly of the global stiffness matrix with node springs, the load vector with nodal
 * loads and thermal forces, a Jama solve, a displacement sanity check, and the report. Node
 * displacements, member forces and stresses, and their extremes are kept in public static arrays
 * and fields, so they outlive the activity. Result buttons set preference flags and reopen
 * SurfaceXYGrid. The options menu writes the report to files and hands it to an email chooser.
 */
package com.lannoria.flex_2d;

import Jama.Matrix;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 *
 * The Solution class computes the static solution (displacements and loads / stresses) for the model entered in the
 * SurfaceXYGrid class. The results of the static solution are output using TextView in a scrollable view.
 *
 */

public class Solution extends AppCompatActivity
{
    /**
     * Scratch end coordinates of the truss being processed; i is node trussIJ.x and j is node
     * trussIJ.y.
     */
    double xi, yi, xj, yj;
    float trussA;
    float trussE;
    float trussCTE;
    double trussL;
    private TextView editText;
    /**
     * Reused as a counter by several passes: first the free-DOF count that sizes the global
     * arrays, then a running equation number, and finally the number of equations passed to the
     * solver.
     */
    int totalDOF;
    double trussEAL;
    /**
     * Axial force per truss, indexed from 1, so index 0 stays unused and at most 499 trusses fit.
     */
    public static double[] forceP = new double[500];
    /**
     * Displacement per node: [a][1] is x and [a][2] is y. Indices start at 1 and a restrained
     * direction holds 0.
     */
    public static double[][] uvDisp = new double[500][3];
    /**
     * Element stiffness per truss in global axes, 1-based in both matrix indices, with DOF order
     * x_i, y_i, x_j, y_j.
     */
    double[][][] trussK = new double[500][5][5];
    public static float startAngle;
    double springF;
    /**
     * Axial stress per truss, equal to forceP divided by the material area.
     */
    public static double[] stressPoA = new double[500];
    /**
     * Extremes and the node, truss or spring numbers where they occur. They are static, so they
     * keep their values between runs until overwritten.
     */
    public static float maxNodeDispX, minNodeDispX, maxNodeDispY, minNodeDispY;
    public static int maxNodeDispXNode, minNodeDispXNode, maxNodeDispYNode, minNodeDispYNode;
    public static float maxTrussForceP, minTrussForceP, maxTrussStressPoA, minTrussStressPoA;
    public static int maxTrussForcePTruss, minTrussForcePTruss, maxTrussStressPoATruss, minTrussStressPoATruss;
    public static float maxSpringF, minSpringF;
    public static int maxSpringFSpring, minSpringFSpring;
    /**
     * Direction sine and cosine of each truss, from i towards j. They are reused for the thermal
     * loads and for projecting end forces onto the member axis.
     */
    double[] tsin = new double[500];
    double[] tcos = new double[500];
    double coscos, sinsin, cossin;
    /**
     * Equation numbers of the current element's four DOFs, at indices 1 to 4, where 0 marks a
     * restrained DOF.
     */
    int gDOF[] = new int[5];
    /**
     * Equation number per node and direction ([a][1] x, [a][2] y), 1-based, with 0 for a
     * restrained direction.
     */
    int globalDOF[][] = new int[500][3];
    /**
     * Thermal force A*E*CTE*dT per truss, a force rather than a strain. For example, A=10,
     * E=200000, CTE=1.2e-5 and dT=50 give 1200.
     */
    double [] trussEPS = new double[500];

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The home arrow set up here is handled in onOptionsItemSelected, which closes this
        // screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        super.onCreate(savedInstanceState);

        int a, b;
        double[][] globalK;
        double[] globalF;

        setContentView(R.layout.activity_solution);
        TextView solutionTV = findViewById(R.id.solutionTV);
        solutionTV.setTypeface(Typeface.MONOSPACE);
        // Final so the button listeners below can capture it and write the plot flags when
        // clicked.
        final SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("PreferenceFile",0).edit();
        // Toasts and the error dialog are posted through this handler, so they run on the main
        // thread after onCreate has returned.
        final Handler handler = new Handler();

        // computation of truss element stiffness matrices
        for(a=1; a<=SurfaceXYGrid.numTrusses; a++)
        {
            // element material properties
            trussE = SurfaceXYGrid.matlE[SurfaceXYGrid.trussMatl[a]];
            trussA = SurfaceXYGrid.matlA[SurfaceXYGrid.trussMatl[a]];

            // end i node coordinates
            xi = SurfaceXYGrid.nodeXY[SurfaceXYGrid.trussIJ[a].x].x;
            yi = SurfaceXYGrid.nodeXY[SurfaceXYGrid.trussIJ[a].x].y;

            // end j node coordinates
            xj = SurfaceXYGrid.nodeXY[SurfaceXYGrid.trussIJ[a].y].x;
            yj = SurfaceXYGrid.nodeXY[SurfaceXYGrid.trussIJ[a].y].y;

            // truss length
            trussL = Math.sqrt((xj-xi)*(xj-xi)+(yj-yi)*(yj-yi));
            // Axial stiffness EA/L. For example, E=200000, A=10 and L=1000 give 2000. If both end
            // nodes coincide, L is 0 and the division yields infinite or NaN values.
            trussEAL = trussE*trussA/trussL;
            // For a truss from (0,0) to (3,4), L=5, cos=0.6 and sin=0.8, so coscos=0.36,
            // sinsin=0.64 and cossin=0.48.
            tcos[a] = (xj-xi)/trussL;
            tsin[a] = (yj-yi)/trussL;
            coscos = tcos[a]*tcos[a];
            sinsin = tsin[a]*tsin[a];
            cossin = tcos[a]*tsin[a];

            // truss element stiffness matrix (global x,y coordinates)
            trussK[a][1][1] = trussEAL*coscos;
            // Fills the standard symmetric bar matrix EA/L*[cc cs -cc -cs; cs ss -cs -ss; -cc -cs
            // cc cs; -cs -ss cs ss] row by row.
            trussK[a][1][2] = trussEAL*cossin;
            trussK[a][1][3] = -trussEAL*coscos;
            trussK[a][1][4] = -trussEAL*cossin;
            trussK[a][2][1] = trussEAL*cossin;
            trussK[a][2][2] = trussEAL*sinsin;
            trussK[a][2][3] = -trussEAL*cossin;
            trussK[a][2][4] = -trussEAL*sinsin;
            trussK[a][3][1] = -trussEAL*coscos;
            trussK[a][3][2] = -trussEAL*cossin;
            trussK[a][3][3] = trussEAL*coscos;
            trussK[a][3][4] = trussEAL*cossin;
            trussK[a][4][1] = -trussEAL*cossin;
            trussK[a][4][2] = -trussEAL*sinsin;
            trussK[a][4][3] = cossin*trussEAL;
            trussK[a][4][4] = trussEAL*sinsin;
        }

        // set equal to all available degrees of freedom
        this.totalDOF = 2*SurfaceXYGrid.numNodes;

        // calculate model available degrees of freedom
        for(a=1; a<=SurfaceXYGrid.numNodes; a++)
        {
            // Restraint codes 1 and 2 each remove one DOF and code 3 removes both. For example,
            // three nodes with codes 3, 2 and 0 give 6-2-1 = 3 equations.
            if(SurfaceXYGrid.restXY[a] == 1 || SurfaceXYGrid.restXY[a] == 2) this.totalDOF--;
            else if(SurfaceXYGrid.restXY[a] == 3) this.totalDOF = this.totalDOF-2;
        }

        // declare global stiffness matrix and load vector
        globalK = new double[this.totalDOF][this.totalDOF];
        // Java zero-fills both arrays, which the summing below relies on.
        globalF = new double[this.totalDOF];

        // initialize counter variable
        this.totalDOF = 0;

        // determine shortened DOF identifier
        for(a=1; a<=SurfaceXYGrid.numNodes; a++)
        {
            // Numbers the free DOFs consecutively in node order, x before y. Code 1 fixes x, code
            // 2 fixes y and code 3 fixes both. With codes 3, 2 and 0, node 1 gets (0,0), node 2
            // gets (1,0) and node 3 gets (2,3).
            if(SurfaceXYGrid.restXY[a] == 0)
            {
                this.totalDOF++;
                this.globalDOF[a][1] = this.totalDOF;
                this.totalDOF++;
                this.globalDOF[a][2] = this.totalDOF;
            }
            else if(SurfaceXYGrid.restXY[a] == 1)
            {
                this.globalDOF[a][1] = 0;
                this.totalDOF++;
                this.globalDOF[a][2] = this.totalDOF;
            }
            else if(SurfaceXYGrid.restXY[a] == 2)
            {
                this.totalDOF++;
                this.globalDOF[a][1] = this.totalDOF;
                this.globalDOF[a][2] = 0;
            }
            else if(SurfaceXYGrid.restXY[a] == 3)
            {
                this.globalDOF[a][1] = 0;
                this.globalDOF[a][2] = 0;
            }
        }
        // enter truss element stiffness matrices into global stiffness matrix
        for(a=1; a<=SurfaceXYGrid.numTrusses; a++)
        {
            // Maps element DOFs 1 to 4 onto equation numbers. Where two trusses share a node,
            // their terms add into the same global cells.
            this.gDOF[1] = this.globalDOF[SurfaceXYGrid.trussIJ[a].x][1];
            this.gDOF[2] = this.globalDOF[SurfaceXYGrid.trussIJ[a].x][2];
            this.gDOF[3] = this.globalDOF[SurfaceXYGrid.trussIJ[a].y][1];
            this.gDOF[4] = this.globalDOF[SurfaceXYGrid.trussIJ[a].y][2];
            for(int bb = 1; bb <= 4; bb++)
            {
                for(int cc = 1; cc <= 4; cc++)
                {
                    // Rows and columns of restrained DOFs are dropped. This is how supports are
                    // imposed, and the minus one converts the 1-based equation numbers to array
                    // indices.
                    if(this.gDOF[bb] == 0 || this.gDOF[cc] == 0) continue;
                    globalK[this.gDOF[bb]-1][this.gDOF[cc]-1] = globalK[this.gDOF[bb]-1][this.gDOF[cc]-1] + this.trussK[a][bb][cc];
                }
            }
        }
        // The counter is rebuilt in this pass, but only the diagonal spring additions use
        // globalDOF.
        this.totalDOF = 0;

        // add any interface spring stiffnesses to the appropriate global stiffness matrix elements
        for(a=1; a<=SurfaceXYGrid.numNodes; a++)
        {
            // Springs with direction 1 add to the x diagonal and direction 2 to the y diagonal.
            // Several springs on one node and direction are summed, and a spring on a restrained
            // direction adds nothing.
            if(this.globalDOF[a][1] != 0)
            {
                this.totalDOF++;
                for(b=1; b<=SurfaceXYGrid.numSprings; b++)
                {
                    if(SurfaceXYGrid.springNode[b] == a && SurfaceXYGrid.springDir[b] == 1)
                        globalK[this.globalDOF[a][1]-1][this.globalDOF[a][1]-1] = globalK[this.globalDOF[a][1]-1][this.globalDOF[a][1]-1] + SurfaceXYGrid.springMag[b];
                }
            }
            if(this.globalDOF[a][2] != 0)
            {
                this.totalDOF++;
                for(b=1; b<=SurfaceXYGrid.numSprings; b++)
                {
                    if(SurfaceXYGrid.springNode[b] == a && SurfaceXYGrid.springDir[b] == 2)
                        globalK[this.globalDOF[a][2]-1][this.globalDOF[a][2]-1] = globalK[this.globalDOF[a][2]-1][this.globalDOF[a][2]-1] + SurfaceXYGrid.springMag[b];
                }
            }
        }
        // The counter is rebuilt again, and its final value is the equation count given to the
        // solver below.
        this.totalDOF = 0;

        // form nodal load vector
        for(a=1; a<=SurfaceXYGrid.numNodes; a++)
        {
            // Loads use direction 0 for x and 1 for y, unlike the spring codes. The value is
            // assigned, not added, so when several loads share a node and direction, the last in
            // load order is the one kept.
            if(this.globalDOF[a][1] != 0)
            {
                this.totalDOF++;
                for(b=1; b<=SurfaceXYGrid.numLoads; b++)
                {
                    if(SurfaceXYGrid.loadNode[b] == a && SurfaceXYGrid.loadDir[b] ==0) globalF[this.globalDOF[a][1]-1] = SurfaceXYGrid.loadMag[b];
                }
            }
            if(this.globalDOF[a][2] != 0)
            {
                this.totalDOF++;
                for(b=1; b<=SurfaceXYGrid.numLoads; b++)
                {
                    if(SurfaceXYGrid.loadNode[b] == a && SurfaceXYGrid.loadDir[b] ==1) globalF[this.globalDOF[a][2]-1] = SurfaceXYGrid.loadMag[b];
                }
            }
        }

        // calculate temperature change force vector for trusses
        for(int bb=1; bb<=SurfaceXYGrid.numTrusses; bb++)
        {
            // Thermal loads are added after the nodal loads so that both combine in globalF.
            this.gDOF[1] = this.globalDOF[SurfaceXYGrid.trussIJ[bb].x][1];
            this.gDOF[2] = this.globalDOF[SurfaceXYGrid.trussIJ[bb].x][2];
            this.gDOF[3] = this.globalDOF[SurfaceXYGrid.trussIJ[bb].y][1];
            this.gDOF[4] = this.globalDOF[SurfaceXYGrid.trussIJ[bb].y][2];

            trussE = SurfaceXYGrid.matlE[SurfaceXYGrid.trussMatl[bb]];
            trussA = SurfaceXYGrid.matlA[SurfaceXYGrid.trussMatl[bb]];
            trussCTE = SurfaceXYGrid.matlCTE[SurfaceXYGrid.trussMatl[bb]];

            // compute truss thermal force
            trussEPS[bb] = trussA*trussE*trussCTE*SurfaceXYGrid.trussDT[bb];

            // Equivalent nodal forces push the ends apart along the member for a positive force.
            // With F=100, c=0.6 and s=0.8, end i gets (-60,-80) and end j gets (+60,+80);
            // restrained components are skipped.
            if(this.gDOF[1] != 0) globalF[this.gDOF[1]-1] = globalF[this.gDOF[1]-1]-trussEPS[bb]*this.tcos[bb];
            if(this.gDOF[2] != 0) globalF[this.gDOF[2]-1] = globalF[this.gDOF[2]-1]-trussEPS[bb]*this.tsin[bb];
            if(this.gDOF[3] != 0) globalF[this.gDOF[3]-1] = globalF[this.gDOF[3]-1]+trussEPS[bb]*this.tcos[bb];
            if(this.gDOF[4] != 0) globalF[this.gDOF[4]-1] = globalF[this.gDOF[4]-1]+trussEPS[bb]*this.tsin[bb];
        }

        // With every DOF restrained, nothing is solved, printed or toasted.
        if(this.totalDOF > 0)
        {
            try
            {
                // Jama's solve uses an LU decomposition for a square matrix and throws a
                // RuntimeException when it is singular, which the catch below turns into a failure
                // toast.
                Matrix A = new Matrix(globalK);
                // Builds a totalDOF-by-1 column vector from the load array.
                Matrix B = new Matrix(globalF, this.totalDOF);
                Matrix X = A.solve(B);
                // checks for no model instability (excessive node displacements)
                boolean passesExcessiveDisplacement = true;
                for(a=0; a<=this.totalDOF-1; a++)
                {
                    // a displacement above 1e7 either way is treated as an instability that the
                    // solver did not reject.
                    if(Math.abs(X.get(a, 0)) > 10000000.0)
                    passesExcessiveDisplacement = false;
                }
                if(passesExcessiveDisplacement)
                {
                    // On success a short toast is posted, with its text enlarged by reaching into
                    // the toast's default layout.
                    handler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            Toast toast = Toast.makeText(Solution.this, R.string.toast_solution_successful, Toast.LENGTH_SHORT);
                            toast.setMargin(0, 0.2f);
                            // The default toast view is cast to a LinearLayout whose first child
                            // is taken as the message TextView.
                            LinearLayout toastLayout = (LinearLayout) toast.getView();
                            TextView toastTV = (TextView) toastLayout.getChildAt(0);
                            toastTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
                            toast.show();
                        }
                    });
                }
                else
                {
                    // On excessive displacement the error dialog is posted here, and the else
                    // branch further down also posts a failure toast, so both appear.
                    handler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            showErrorSolution();
                        }
                    });
                }

                // print static solution text
                if(passesExcessiveDisplacement)
                {
                    // The report header gives the model name and the number of equations solved.
                    solutionTV.append(getString(R.string.out_static_solution, SurfaceXYGrid.modelName));
                    solutionTV.append(getString(R.string.out_number_of_equations, this.totalDOF) + "\n");

                    // node results
                    maxNodeDispX = -Float.MAX_VALUE;
                    minNodeDispX = Float.MAX_VALUE;
                    maxNodeDispY = -Float.MAX_VALUE;
                    minNodeDispY = Float.MAX_VALUE;

                    for(a=1; a<=SurfaceXYGrid.numNodes; a++)
                    {
                        // A restrained direction reports 0, and a free one reads its row of the
                        // solution vector.
                        if(this.globalDOF[a][1] == 0) uvDisp[a][1] = 0.0;
                        else uvDisp[a][1] = X.get(this.globalDOF[a][1]-1, 0);
                        if(this.globalDOF[a][2] == 0) uvDisp[a][2] = 0.0;
                        else uvDisp[a][2] = X.get(this.globalDOF[a][2]-1, 0);

                        // store max/min nodal results and its corresponding node number
                        if(uvDisp[a][1] > maxNodeDispX) {maxNodeDispX = (float) uvDisp[a][1]; maxNodeDispXNode = a;}
                        if(uvDisp[a][1] < minNodeDispX) {minNodeDispX = (float) uvDisp[a][1]; minNodeDispXNode = a;}
                        if(uvDisp[a][2] > maxNodeDispY) {maxNodeDispY = (float) uvDisp[a][2]; maxNodeDispYNode = a;}
                        if(uvDisp[a][2] < minNodeDispY) {minNodeDispY = (float) uvDisp[a][2]; minNodeDispYNode = a;}
                    }
                    // Node numbers stay 0 only if no comparison ever succeeded, for example with
                    // NaN values; falling back to node 1 keeps the report pointing at a real node.
                    if(maxNodeDispXNode == 0) maxNodeDispXNode = 1;
                    if(minNodeDispXNode == 0) minNodeDispXNode = 1;
                    if(maxNodeDispYNode == 0) maxNodeDispYNode = 1;
                    if(minNodeDispYNode == 0) minNodeDispYNode = 1;

                    // nodal displacement results
                    solutionTV.append(getString(R.string.out_disp));
                    solutionTV.append(getString(R.string.out_node_xdisp_ydisp));
                    // The column header is repeated after every 25 rows, that is, after rows 25,
                    // 50 and so on.
                    int lastNodePage = 0;
                    for(a=1; a<=SurfaceXYGrid.numNodes; a++)
                    {
                        solutionTV.append(String.format(Locale.getDefault(), " %4d %10.5f %10.5f\n", a, uvDisp[a][1], uvDisp[a][2]));
                        // reprint header every 25 nodes
                        if(a-lastNodePage==25)
                        {
                            solutionTV.append(getString(R.string.out_node_xdisp_ydisp));
                            lastNodePage=a;
                        }
                    }

                    // nodal displacement results summary
                    solutionTV.append(getString(R.string.out_min_max_nodal_results));
                    solutionTV.append(getString(R.string.out_x_disp_max, maxNodeDispX, maxNodeDispXNode));
                    solutionTV.append(getString(R.string.out_x_disp_min, minNodeDispX, minNodeDispXNode));
                    solutionTV.append(getString(R.string.out_y_disp_max, maxNodeDispY, maxNodeDispYNode));
                    solutionTV.append(getString(R.string.out_y_disp_min, minNodeDispY, minNodeDispYNode) + "\n");

                    // truss element results
                    maxTrussForceP = -Float.MAX_VALUE;
                    minTrussForceP = Float.MAX_VALUE;
                    maxTrussStressPoA = -Float.MAX_VALUE;
                    minTrussStressPoA = Float.MAX_VALUE;

                    solutionTV.append(getString(R.string.out_truss_results));
                    solutionTV.append(getString(R.string.out_truss_forcep_stresspoa));
                    int lastTrussPage = 0;
                    for(a=1; a<=SurfaceXYGrid.numTrusses; a++)
                    {
                        // Gathers the element's equation numbers again so its end displacements
                        // can be pulled from the solution.
                        this.gDOF[1] = this.globalDOF[SurfaceXYGrid.trussIJ[a].x][1];
                        this.gDOF[2] = this.globalDOF[SurfaceXYGrid.trussIJ[a].x][2];
                        this.gDOF[3] = this.globalDOF[SurfaceXYGrid.trussIJ[a].y][1];
                        this.gDOF[4] = this.globalDOF[SurfaceXYGrid.trussIJ[a].y][2];

                        // create a temporary truss element stiffness matrix
                        double[][] trussK2 = new double[4][4];
                        double[] trussU = new double[4];

                        // copy element stiffness matrix and node displacements from the solution
                        for(b=1; b<=4; b++)
                        {
                            // Copies the 1-based element matrix into a 0-based 4x4 array and the
                            // end displacements into a vector, using 0 for restrained DOFs.
                            if(this.gDOF[b] != 0)
                            {
                                trussU[b-1] = X.get(this.gDOF[b]-1, 0);
                            }
                            if(this.gDOF[b] == 0) trussU[b-1] = 0.0;
                            for(int c=1; c<=4; c++) trussK2[b-1][c-1] = this.trussK[a][b][c];
                        }
                        Matrix K = new Matrix(trussK2);
                        Matrix D = new Matrix(trussU, 4);
                        // K times d gives the element end forces in global axes. Rows 0 and 1 are
                        // the x and y forces at end i.
                        Matrix P = K.times(D);

                        // find truss element results subtracting thermal forces
                        forceP[a] = -(P.get(0, 0)*this.tcos[a] + P.get(1, 0)*this.tsin[a]) - trussEPS[a];
                        // Stress uses the area of the truss's material, the same one used in its
                        // stiffness.
                        stressPoA[a] = forceP[a]/SurfaceXYGrid.matlA[SurfaceXYGrid.trussMatl[a]];
                        solutionTV.append(String.format(Locale.getDefault(), "   %3d%12.2f%13.2f\n", a, forceP[a], stressPoA[a]));
                        // reprint header every 25 trusses
                        if(a-lastTrussPage==25)
                        {
                            solutionTV.append(getString(R.string.out_truss_forcep_stresspoa));
                            lastTrussPage=a;
                        }
                        // store max/min truss force and stress and its corresponding truss number
                        if(forceP[a] > maxTrussForceP) {maxTrussForceP = (float) forceP[a]; maxTrussForcePTruss = a;}
                        // Minimums compare with <= and maximums with >, so ties for the minimum go
                        // to the later truss and ties for the maximum to the earlier one.
                        if(forceP[a] <= minTrussForceP) {minTrussForceP = (float) forceP[a]; minTrussForcePTruss = a;}
                        if(stressPoA[a] > maxTrussStressPoA) {maxTrussStressPoA = (float) stressPoA[a]; maxTrussStressPoATruss = a;}
                        if(stressPoA[a] <= minTrussStressPoA) {minTrussStressPoA = (float) stressPoA[a]; minTrussStressPoATruss = a;}
                    }
                    // Same fallback as for the nodes: a truss number left at 0 is shown as truss
                    // 1.
                    if(maxTrussForcePTruss == 0) maxTrussForcePTruss = 1;
                    if(maxTrussStressPoATruss == 0) maxTrussStressPoATruss = 1;
                    if(minTrussForcePTruss == 0) minTrussForcePTruss = 1;
                    if(minTrussStressPoATruss == 0) minTrussStressPoATruss = 1;

                    // truss element results summary
                    solutionTV.append(getString(R.string.out_min_max_truss_results));
                    solutionTV.append(getString(R.string.out_forcep_max, maxTrussForceP, maxTrussForcePTruss));
                    solutionTV.append(getString(R.string.out_forcep_min, minTrussForceP, minTrussForcePTruss));
                    solutionTV.append(getString(R.string.out_stresspoa_max, maxTrussStressPoA, maxTrussStressPoATruss));
                    solutionTV.append(getString(R.string.out_stresspoa_min, minTrussStressPoA, minTrussStressPoATruss));

                    // spring results
                    if(SurfaceXYGrid.numSprings > 0)
                    {
                        maxSpringF = -Float.MAX_VALUE;
                        minSpringF = Float.MAX_VALUE;
                        // Sized numSprings+1 so it can be indexed from 1 like the other spring
                        // arrays.
                        double[] springForce = new double[SurfaceXYGrid.numSprings + 1];

                        // spring element results
                        solutionTV.append(getString(R.string.out_spring_results));
                        solutionTV.append(getString(R.string.out_spring_force));
                        // Forces and extremes are found in this first pass; the second loop only
                        // prints the stored values with paged headers.
                        for(a=1; a<=SurfaceXYGrid.numSprings; a++)
                        {
                            // spring force from the displacement of its node in the spring direction,
                            // which is 0 where that direction is fixed
                            if(SurfaceXYGrid.springDir[a]==1)
                                springF = SurfaceXYGrid.springMag[a]*uvDisp[SurfaceXYGrid.springNode[a]][1];
                            if(SurfaceXYGrid.springDir[a]==2)
                                springF = SurfaceXYGrid.springMag[a]*uvDisp[SurfaceXYGrid.springNode[a]][2];
                            springForce[a] = springF;
                            // store max/min nodal results and its corresponding spring number
                            if(springF > maxSpringF) {maxSpringF = (float) springF; maxSpringFSpring = a;}
                            // Uses <=, so the last spring holding the minimum is reported.
                            if(springF <= minSpringF) {minSpringF = (float) springF; minSpringFSpring = a;}
                        }
                        int lastSpringPage=0;
                        for(a=1; a<=SurfaceXYGrid.numSprings; a++)
                        {
                            solutionTV.append(String.format(Locale.getDefault(), "   %3d%12.2f\n", a, springForce[a]));
                            // reprint header every 25 springs
                            if(a-lastSpringPage==25)
                            {
                                solutionTV.append(getString(R.string.out_spring_force));
                                lastSpringPage=a;
                            }
                        }

                        // spring element results summary
                        solutionTV.append(getString(R.string.out_min_max_spring_results));
                        solutionTV.append(getString(R.string.out_force_max, maxSpringF, maxSpringFSpring));
                        solutionTV.append(getString(R.string.out_force_min, minSpringF, minSpringFSpring));
                    }
                    // output end of file
                    solutionTV.append(getString(R.string.out_end_of_file));

                    // reset SurfaceXYGrid plotting options
                    editor.putBoolean("MODEL_ACTION6", false);
                    editor.putBoolean("MODEL_ACTION7", false);
                    editor.putBoolean("MODEL_ACTION8", false);
                    editor.apply();

                    LinearLayout resultsLayout = findViewById(R.id.solutionLL);
                    // The result buttons are appended to the solutionLL layout after the report
                    // text.
                    final ImageButton plotDispButton = new ImageButton(this);
                    final ImageButton plotForceButton = new ImageButton(this);
                    final ImageButton plotStressButton = new ImageButton(this);
                    final ImageButton animateFixedButton = new ImageButton(this);
                    final ImageButton animateRotatingButton = new ImageButton(this);

                    // buttons to plot model displacements
                    plotDispButton.setBackgroundColor(Color.WHITE);
                    // Only the language ids "en" and "es" set an image; any other id leaves the
                    // button without one.
                    if(MainActivity.languageID.equals("en")) plotDispButton.setImageResource(R.drawable.plot_disp_en);
                    if(MainActivity.languageID.equals("es")) plotDispButton.setImageResource(R.drawable.plot_disp_es);
                    plotDispButton.setPadding((int) getResources().getDimension(R.dimen.dp2), 0, (int) getResources().getDimension(R.dimen.dp2), 0);
                    resultsLayout.addView(plotDispButton);
                    plotDispButton.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view2)
                        {
                            // The flag is written before SurfaceXYGrid is started, so it is
                            // already in the editor when that screen opens.
                            editor.putBoolean("MODEL_ACTION6", true);
                            editor.apply();
                            Intent intent = new Intent(getApplicationContext(), SurfaceXYGrid.class);
                            startActivity(intent);
                        }
                    });

                    // buttons to plot maximum force
                    plotForceButton.setBackgroundColor(Color.WHITE);
                    if(MainActivity.languageID.equals("en"))  plotForceButton.setImageResource(R.drawable.plot_force_en);
                    if(MainActivity.languageID.equals("es"))  plotForceButton.setImageResource(R.drawable.plot_force_es);
                    plotForceButton.setPadding((int) getResources().getDimension(R.dimen.dp2), 0, (int) getResources().getDimension(R.dimen.dp2), 0);
                    resultsLayout.addView(plotForceButton);
                    plotForceButton.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            // Same pattern as the displacement button, using the force flag.
                            editor.putBoolean("MODEL_ACTION7", true);
                            editor.apply();
                            Intent intent = new Intent(getApplicationContext(), SurfaceXYGrid.class);
                            startActivity(intent);
                        }
                    });

                    // button to plot maximum stress
                    plotStressButton.setBackgroundColor(Color.WHITE);
                    if(MainActivity.languageID.equals("en"))  plotStressButton.setImageResource(R.drawable.plot_stress_en);
                    if(MainActivity.languageID.equals("es"))  plotStressButton.setImageResource(R.drawable.plot_stress_es);
                    plotStressButton.setPadding((int) getResources().getDimension(R.dimen.dp2), 0, (int) getResources().getDimension(R.dimen.dp2), 0);
                    resultsLayout.addView(plotStressButton);
                    plotStressButton.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view1)
                        {
                            // Same pattern, using the stress flag.
                            editor.putBoolean("MODEL_ACTION8", true);
                            editor.apply();
                            Intent intent = new Intent(getApplicationContext(), SurfaceXYGrid.class);
                            startActivity(intent);
                        }
                    });
                }

                else
                {
                    // Posted when displacements exceed the limit, alongside the error dialog
                    // posted earlier.
                    handler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            Toast toast = Toast.makeText(Solution.this, R.string.toast_solution_failed, Toast.LENGTH_SHORT);
                            toast.setMargin(0, 0.2f);
                            LinearLayout toastLayout = (LinearLayout) toast.getView();
                            TextView toastTV = (TextView) toastLayout.getChildAt(0);
                            toastTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
                            toast.show();
                        }
                    });
                }
            }
            catch (RuntimeException e)
            {
                // Any RuntimeException from assembly, the solve or the report lands here,
                // including Jama's singular-matrix exception. The toast is posted before finish,
                // so it is shown after the activity starts closing.
                e.printStackTrace();
                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        Toast toast = Toast.makeText(Solution.this, R.string.toast_solution_failed_matrix, Toast.LENGTH_SHORT);
                        toast.setMargin(0, 0.2f);
                        LinearLayout toastLayout = (LinearLayout) toast.getView();
                        TextView toastTV = (TextView) toastLayout.getChildAt(0);
                        toastTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
                        toast.show();
                    }
                });
                finish();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Adds the action bar menu that carries the share item.
        getMenuInflater().inflate(R.menu.menu_actionbar, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Home closes the screen. Share writes the report and opens the email chooser, then breaks
        // out, and an IOException only prints its trace; either way super handles the item
        // afterwards.
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                return true;
            case R.id.menu_sharing:
                // share results .txt file via email
                try
                {
                    editText = findViewById(R.id.solutionTV);
                    // The private internal copy is written with writeChars, which stores each char
                    // as two bytes, high byte first, not as UTF-8 text.
                    FileOutputStream fout = openFileOutput("results.txt", MODE_PRIVATE);
                    DataOutputStream f1 = new DataOutputStream(fout);
                    f1.writeChars(editText.getText().toString());
                    f1.close();
                    fout.close();
                    // The external copy is the one attached to the email, and sendEmail looks for
                    // it at the same download path.
                    copyFileToExternal("results.txt", editText);
                    // The recipient comes from a static field of ViewingOptions.
                    sendEmail(ViewingOptions.emailAddress, editText);
                    break;
                }
                catch (FileNotFoundException e)
                {
                    e.printStackTrace();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows a non-cancelable dialog with the error_solution layout. The OK handler is empty, so
     * the button only dismisses the dialog.
     */
    protected void showErrorSolution()
    {
        LayoutInflater li = LayoutInflater.from(this);
        View promptsView = li.inflate(R.layout.error_solution, null);
        setTheme(R.style.AlertDialogCustom);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog,int id)
            {
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        // getButton returns the button only after show, so the text size must be set after this
        // call.
        alertDialog.show();
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));
    }

    /**
     * Writes the TextView text as UTF-8 to download/<fileName> under external storage, creating
     * the folder if needed. It returns the file if it then exists, and null on any exception.
     */
    private File copyFileToExternal(String fileName, TextView editTextFile)
    {
        String newPath = Environment.getExternalStorageDirectory() + "/download/";
        try
        {
            File dir = new File(newPath);
            // mkdirs returns false when the folder already exists, so its result is not checked.
            dir.mkdirs();
            File file = new File(dir + "/" + fileName);
            // the text as plain UTF-8; the stream closes however the write ends. A failed write is
            // swallowed here and null is returned.
            try (FileOutputStream f = new FileOutputStream(file))
            {
                f.write(editTextFile.getText().toString().getBytes(StandardCharsets.UTF_8));
            }
            // Existence is checked on a fresh File built from the same path.
            File fileCheck = new File(String.valueOf(file));
            boolean exists = fileCheck.exists();
            if (exists)
                return file;
        }
        catch (Exception e)
        { }
        return null;
    }

    /**
     * Sends the report both as body text and as an attachment taken from the external download
     * copy.
     */
    private void sendEmail(String to, TextView editTextFile)
    {
        File outputFile = new File(Environment.getExternalStorageDirectory() + "/download/results.txt");
        // FileProvider throws an IllegalArgumentException if the authority or the file path is not
        // covered by the app's provider configuration.
        Uri uri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider",outputFile);
        Intent email = new Intent(android.content.Intent.ACTION_SEND);
        // Lets the receiving app read the content URI without broader storage access.
        email.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.out_email_static_solution, SurfaceXYGrid.modelName));
        email.putExtra(Intent.EXTRA_EMAIL, new String[] {to});
        email.putExtra(Intent.EXTRA_TEXT, editTextFile.getText().toString());
        email.putExtra(Intent.EXTRA_STREAM, uri);
        email.setType("text/plain");
        // The chooser lets the user pick the mail app, and 1222 is the request code for the
        // result.
        startActivityForResult(Intent.createChooser(email, getString(R.string.out_email_sending)), 1222);
    }
}
