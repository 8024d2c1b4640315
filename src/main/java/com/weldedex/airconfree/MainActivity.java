package com.weldedex.airconfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * First screen. Reads room length, width and window area, turns them into room and window BTU, and
 * passes both as strings to CalcAir.
 */
public class MainActivity extends Activity 
{		
	// Controls for First Screen
	
	private EditText LengthText;
	private EditText WidthText;
	private EditText WinAreaText;
	private Button btnNext;
	private Button btnHelp;
	
	InterstitialAd mInterstitialAd; // To hold advert
	/**
	 * Only the first Next press that finds an ad loaded shows one; later presses skip it.
	 */
	public int ShowAd = 0; // No of times advert has been shown...

    // Variables used for Calculations
	// Area is Length * Width, in Metres.
	// Window Area is separate...(and in metres)
	
	String Empty = ""; // For testing later....
	
	/**
	 * Spinner text is compared with these constants, so they must match the NorthSouth array items
	 * exactly. Any other item leaves North unchanged.
	 */
	String NorthSouth = ""; // To Read North / South SPinner Value...
	String NORTH = "NORTH"; // North Direction
	String SOUTH = "SOUTH"; // South Direction
	
	String Length="";
	String Width="";
	String WindowArea="";
	String MetricImperial="";
	/**
	 * The same rule applies to met_array items: Imperial keeps its last value if the item matches
	 * neither.
	 */
	String METRIC = "Metric";
	String IMPERIAL = "Imperial";
	String RoomString = "";
	String WinString = "";
	
	// 0 if no Errors.....
	public int Error = 0;
	
	// 1 if directionis North.. (0=south)
	public int North = 1;
	
	// 1 if Imperial Units are used.. else 0;
	public int Imperial = 0;
	
	// Where results are stored
	public double L=0.0;
	public double W=0.0;
	public double Area=0.0;
	public double WinArea=0.0;
	
	// variables for BTU Calculations
	public double RoomBTU = 0.0;
	public double WinBTU = 0.0;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		AdView mAdView = findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);
		
		initControls();	
		
	    mInterstitialAd = new InterstitialAd(this);
	    mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
	    mInterstitialAd.setAdListener(new AdListener() 
	    {
	        @Override
	        public void onAdClosed() 
	        {
	            // The ad took the place of the calculation on Next, so closing it loads the next
	            // ad and then runs the calculation that press asked for.
	            requestNewInterstitial();
	            GetValues();
	        }
	    });
	    requestNewInterstitial();
		
		//  Set up SPINNER for North / South Window Position.
		
		Spinner spnNorth = findViewById(R.id.spinner_winNS); // North / South Spinner		
		ArrayAdapter<CharSequence> northAdapter = ArrayAdapter.createFromResource(this,R.array.NorthSouth,
				                                                                   android.R.layout.simple_spinner_item);
		northAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spnNorth.setAdapter(northAdapter);		
		spnNorth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
		    @Override
		    public void onItemSelected(AdapterView<?> parent, View view,int pos, long id)
		    {
		        NorthSouth = parent.getItemAtPosition(pos).toString(); // See if North or SOuth...
		        
				if(NorthSouth.equals(NORTH)) // if North...
				{ North=1; } 					
				if(NorthSouth.equals(SOUTH)) // if South...
				{ North = 0; }
		    }
		    @Override
		    public void onNothingSelected(AdapterView parent)
		    {
		    	//nothing...
		    }
		});
		
		//  Set up SPINNER for Imperial / Metric UNits.
		
		Spinner spnMetric = findViewById(R.id.spinner_metric);		
		ArrayAdapter<CharSequence> MetricAdapter = ArrayAdapter.createFromResource(this,R.array.met_array,
				                                                                   android.R.layout.simple_spinner_item);
		MetricAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
		spnMetric.setAdapter(MetricAdapter);		
		spnMetric.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
		    @Override
		    public void onItemSelected(AdapterView<?> parent, View view,int pos, long id)
		    {
		    	
		    	MetricImperial = parent.getItemAtPosition(pos).toString(); // See if Metric or Imperial...
		        
				if(MetricImperial.equals(METRIC)) // if Metric...
				{ Imperial = 0; } 					
				if(MetricImperial.equals(IMPERIAL)) // if Imperial...
				{ Imperial= 1;}
		    }
		    @Override
		    public void onNothingSelected(AdapterView parent)
		    {
		    	// nothing...
		    }
		});
	}
	
	private void initControls()
	{		
		// Initialise Controls for Main Screen....
		
        LengthText = findViewById(R.id.LengthText); // set Length		
        WidthText = findViewById(R.id.WidthText); // set Width
		WinAreaText = findViewById(R.id.WinAreaText); // set Window Area
        btnNext = findViewById(R.id.button_next);
        btnHelp = findViewById(R.id.button_help);
        
        btnNext.setOnClickListener(new View.OnClickListener() 
        {
			  public void onClick(View v)
			  {
				  // With no ad loaded, or one already shown, Next goes straight to the calculation
				  // so the user never waits on an ad.
				  if(ShowAd == 0 & mInterstitialAd.isLoaded())
				  {	mInterstitialAd.show(); ShowAd++;	}
				  
				  else
				  {GetValues();}
			  }
        });	
		
        btnHelp.setOnClickListener(new View.OnClickListener() 
        {
			  public void onClick(View v)
			  {
				// Show Help Dialog Box...
				  Help();
			  }
        });	 
        
		// Fields start at "0" so they parse without typing; a length or width left at 0 brings up
		// the error dialog.
		LengthText.setText("0");
		WidthText.setText("0");
		WinAreaText.setText("0");	
	}

	private void GetValues()
	{		
		// Reset all Values to 0 for next Calculation....
		
		Error=0;
		W=0.0;
        L=0.0;
        Area=0.0;
		
	    // Read Values into Memory...
		Length=LengthText.getText().toString();
		Width=WidthText.getText().toString();
		WindowArea=WinAreaText.getText().toString();
		
		// Check for empty strings.....
		// if empty, change to zero...
				
			if(Length.equals(Empty)) // if Length is empty..		
			{ LengthText.setText("0"); }
			if(Width.equals(Empty)) // if Width is empty..		
			{ WidthText.setText("0"); }
			if(WindowArea.equals(Empty)) // if Window Area is empty..		
			{ WinAreaText.setText("0"); }
		
		try
		{
			L=Double.parseDouble(LengthText.getText().toString());
			W=Double.parseDouble(WidthText.getText().toString());
			WinArea=Double.parseDouble(WinAreaText.getText().toString());	
		}
		catch(NumberFormatException e) // Not a number, such as a lone "." or "-"...
		{ Error(); return; }
		
		// ERROR CHECK BEFORE PROCEEDING!		
		if((L==0 | W==0)) // If not all values entered...
		{ Error();	}

		if(Error==0 & Imperial ==1) // IF dimensions are in Imperial, Convert to metric
		{
			// Sides go from feet to metres at 0.3048 m per ft, and window area in square feet is
			// divided by 10.76 square feet per square metre. For example, 10 ft by 12 ft becomes
			// 3.048 m by 3.6576 m.
			L = L * 0.3048; 
			W = W* 0.3048;
			WinArea = WinArea /10.76;
		}
		
		if(Error==0)
		{	
			// Calculate Area of room...
			Area = (L*W);
			
			// For example, 4 m by 3 m is 12 m², giving 4044 BTU.
			RoomBTU = (Area * 337.0); // Multiply Area in Metres by 337 to get BTU
			
			// South windows use 870 BTU per m² and north windows 165, so 2 m² gives 1740 or 330.
			// North starts at 1, so north applies until the spinner reports otherwise.
			if(North==0) // if southern window...
			     { WinBTU = (WinArea * 870.0); }
		    if(North==1) // if northern window...
		         { WinBTU = (WinArea * 165.0); }
		    
			// Round results to 2 decimal places...
			
			RoomBTU = Round(RoomBTU,2); // Round BTU to 2 dp.
			WinBTU = Round(WinBTU,2); // Round BTU to 2 dp.
			
			// Convert results to strings..
			
			RoomString = Double.toString(RoomBTU);
			WinString = Double.toString(WinBTU);
		}
		
		// Exactly one negative side gives a negative RoomBTU, which stops here without any dialog.
		if(Error==0 & (RoomBTU > 0.0)) // Proceed if no errors and positive BTU results...
	{
	    // Next Class Here.....
		Intent i = new Intent(this, CalcAir.class); 
	    // Sent as strings under the keys CalcAir reads back with parseDouble.
	    i.putExtra("ROOMBTU",RoomString);
	    i.putExtra("WINBTU",WinString);
		startActivity(i);
	}
	}
	
	private void Help()
	{
		AlertDialog HelpDialog = new AlertDialog.Builder(this).create();
		HelpDialog.setTitle("Help");
		HelpDialog.setIcon(R.drawable.help);
		HelpDialog.setMessage("\n\nEnter Room Length and Width.\n" +
		                "If there are any windows in the room,\n" +
		                "Then Enter the total Area of all windows.\n" +
		                "(If Measurements are imperial (Ft), Then enter as Decimal, not inches.\n" +
		                "i.e 12 and a Half Ft will be 12.5 NOT 12.6..!)\n\n" +
                        "Select if windows are North or South Facing.\n" +
		                "When all Details have been entered, press NEXT.");
		HelpDialog.setButton("OK", new DialogInterface.OnClickListener()
		{ 
			public void onClick(DialogInterface dialog, int which) 
			{	dialog.cancel();}});
		HelpDialog.show();
	}
	
	private void Error()
	{
		Error = 1; 
		AlertDialog ErrorDialog = new AlertDialog.Builder(this).create();
		ErrorDialog.setTitle("Error!");
		ErrorDialog.setIcon(R.drawable.error);
		ErrorDialog.setMessage("Please Enter All Values for Room Dimensions..!");
		ErrorDialog.setButton("OK", new DialogInterface.OnClickListener(){ 
			public void onClick(DialogInterface dialog, int which) 
			{	dialog.cancel();}});
		ErrorDialog.show();
	}

	 /**
	  * Same half-up rounding as CalcAir.Round: 4043.999 gives 4044.0.
	  */
	 public static double Round(double Rval, int Rpl) 
	 {
		double p = Math.pow(10,Rpl);
		Rval = Rval * p;
	   
		return Math.round(Rval)/p;
	 }
	
    private void requestNewInterstitial() 
    {
        AdRequest adRequest = new AdRequest.Builder()
        .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
        .build();
        mInterstitialAd.loadAd(adRequest);
    }
}
