package com.weldedex.airconfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Second screen. Adds the heat from people, equipment and lighting to the room and window BTU
 * worked out by MainActivity, then shows the total in BTU and KW.
 */
public class CalcAir extends Activity 
{
	private EditText PeopleText;
	private EditText EquipmentText;
	private EditText LightText;
	private Button btnHelp;
	private Button btnCalc;
	
	String RoomString = "";
	String WinString  = "";
	
	public double RoomBTU   = 0.0;
	public double WinBTU    = 0.0;
	public double PeopleBTU;
	
	String Empty     = "";
    String People    = "";
    String Equipment = "";
    String Lighting  = "";
	
	
	public double NoPeople = 0.0;
    public double EqPower  = 0.0;
    public double Lights   = 0.0;
    
    public double EqBTU    = 0.0;
    public double LightBTU = 0.0;
    public double TotalBTU = 0.0;
    public double KW       = 0.0;
    
    // 0 if no Errors.....
    public int Error       = 0;
    
	@Override	
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calcair);
		
		AdView mAdView = findViewById(R.id.adView2);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);
		
	    GetStrings(); // get room and window BTU passed from the main screen...
		InitControls();
	} 	 
	
	private void GetStrings()
	{
		// These keys must match the putExtra names in MainActivity. If either extra is absent,
		// parseDouble gets null and throws, so this screen must be started with both.
		RoomString = getIntent().getStringExtra("ROOMBTU");
		WinString = getIntent().getStringExtra("WINBTU");
		
		RoomBTU=Double.parseDouble(RoomString);
		WinBTU=Double.parseDouble(WinString);
	}
	
	private void InitControls()
	{
		PeopleText = findViewById(R.id.PeopleText); // set People Text
		EquipmentText = findViewById(R.id.EquipmentText); // set Equipment Text
		LightText = findViewById(R.id.LightText); // set Light Text
		
		btnHelp = findViewById(R.id.button_help);
		btnCalc = findViewById(R.id.button_calc);
		
		btnCalc.setOnClickListener(new View.OnClickListener() 
		{
			  public void onClick(View v)
			  {
			    CalcSize();
			  }
		});
		
		btnHelp.setOnClickListener(new View.OnClickListener() 
		{
			  public void onClick(View v)
			  {
			    Help();
			  }
		});
		
		// Fields start at "0" so pressing Calc without typing still parses.
		PeopleText.setText("0");
		EquipmentText.setText("0");
		LightText.setText("0");
	}
	
	private void CalcSize()
	{
		// Reset Errors to 0 for next Calculation
		// CHange all Values to zero also....
		
		Error        = 0;				
		NoPeople     = 0.0;
		EqPower      = 0.0;
		Lights       = 0.0;		
		PeopleBTU    = 0.0;
		EqBTU	     = 0.0;
		LightBTU     = 0.0;
		TotalBTU     = 0.0;		
		KW	         = 0.0;
		
		// Read Values into Memory.....
		
			People    = PeopleText.getText().toString();
			Equipment = EquipmentText.getText().toString();
			Lighting  = LightText.getText().toString();

		// Check for empty strings.....
		// if empty, change to zero...
		{
			// A blank field is rewritten as "0" and the values below are re-read from the fields,
			// not from these strings, so a blank counts as zero. Any other non-numeric text brings
			// up the error dialog.
			if(People.equals(Empty)) // if People is empty..		
			{ PeopleText.setText("0"); }
			if(Equipment.equals(Empty)) // if Equipment is empty..		
			{ EquipmentText.setText("0"); }
			if(Lighting.equals(Empty)) // if Lighting is empty..		
			{ LightText.setText("0"); }
		}
		
		try
		{
			NoPeople=Double.parseDouble(PeopleText.getText().toString());
			EqPower=Double.parseDouble(EquipmentText.getText().toString());
			Lights=Double.parseDouble(LightText.getText().toString());
		}
		catch(NumberFormatException e) // Not a number, such as a lone "." or "-"...
		{ Error(); }
		
		// ERROR CHECK BEFORE PROCEEDING!		
		
		if(Error==0)
		{
			// Each person adds 400 BTU, each watt of equipment 3.5 and each watt of lighting 4.25.
			// For example, 2 people, 100 W and 60 W add 800 + 350 + 255 = 1405 to the room and
			// window BTU.
			PeopleBTU = (NoPeople * 400.00);	
		    EqBTU = (EqPower*3.50); 
		    LightBTU = (Lights*4.25);
		    TotalBTU=(RoomBTU+WinBTU+ PeopleBTU+ EqBTU +LightBTU);
		    // There are 3412 BTU per kilowatt, so 6824 BTU gives 2.0 KW.
		    KW = (TotalBTU/3412);
		    
		    // Round all values to 2 dp.	
		    TotalBTU =Round(TotalBTU, 2);	
		    KW =Round(KW, 2);
		        
		    // show result in dialog box...
		    
		    AlertDialog ResultDialog = new AlertDialog.Builder(this).create();
		    ResultDialog.setTitle("RESULTS");
		    ResultDialog.setIcon(R.drawable.ic_launcher);
		    ResultDialog.setMessage("Required Aircon Size\n" +
		    		                "For Correct Cooling...\n\n" +
		    		                "BTU = " + TotalBTU +"\n" +
		    		                "KW  = " + KW);
		    ResultDialog.setButton("OK", new DialogInterface.OnClickListener()
		    { 
		    	public void onClick(DialogInterface dialog, int which) 
		    	{	dialog.cancel();}});
		    ResultDialog.show();
		}
	}
	
	private void Help()
	{
		AlertDialog HelpDialog = new AlertDialog.Builder(this).create();
		HelpDialog.setTitle("Help");
		HelpDialog.setIcon(R.drawable.help);
		HelpDialog.setMessage("Enter number of People using room.\n" +
				              "Enter Total Power (in Watts), of Equipment in room.\n" +
				              "Enter Total Power (in Watts), of Lighting in room.\n\n" +
				              "AirCon Calc will then calculate Required AirConditioner Size for Correct Cooling.\n" +
				              "Results Shown in British Thermal Units (BTU) and KiloWatts (KW).");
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
		ErrorDialog.setMessage("Please Enter Numbers for People, Equipment and Lighting..!");
		ErrorDialog.setButton("OK", new DialogInterface.OnClickListener(){ 
			public void onClick(DialogInterface dialog, int which) 
			{	dialog.cancel();}});
		ErrorDialog.show();
	}
	

	 /**
	  * Rounds half up to Rpl decimal places. For example, 123.456 with 2 becomes 12345.6, rounds
	  * to 12346, then gives 123.46.
	  */
	 public static double Round(double Rval, int Rpl) 
	 {
		double p = Math.pow(10,Rpl);
		Rval = Rval * p;
	   
		return Math.round(Rval)/p;
	 }	
	
}
