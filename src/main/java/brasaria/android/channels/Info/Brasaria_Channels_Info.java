package brasaria.android.channels.Info;

/**
 * Read by Brasaria_Channels_Manage through reflection, so the three getters must keep these names
 * and return types.
 */
public class Brasaria_Channels_Info {
	public static final String CHANNELS_VER = "10154.001";
	public static final String Other_VER = "1.1.0";
	private static final String PackageName = "brasaria.android.channels.m3c.console";
	private static final String ClassName = "Brasaria_3C_Charging";
	public String getPackageName(){
		return PackageName;
	}
	public String getClassName(){
		return ClassName;
	}
	public String getChannelsVer(){
		return CHANNELS_VER;
	}
	
}
