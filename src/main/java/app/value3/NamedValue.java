/*
 * Holds one named value tagged with a type code. The type decides which field the int constructor
 * fills and which field toString prints. copy() duplicates every field through the copy
 * constructor.
 */
package app.value3;

public  class NamedValue {

    // Data types used to distinguish between Named Values
    public static final int NV_INT    = 0x384;
    public static final int NV_FLOAT  = 0x385;
    public static final int NV_COLOR  = 0x386;
    public static final int NV_STRING = 0x387;
    public static final int NV_BOOL   = 0x388;
    public static final int NV_DIMENSION = 0x389;

    /**
     * Pads the hex digits to eight. For example, 0x00FF00 gives ff00, padded to 00000000ff00,
     * whose last eight characters make #0000ff00. Negative values already yield eight digits.
     */
    public static String formatColor(int color){
        String tmp = "00000000"+ Integer.toHexString(color);
        return "#"+tmp.substring(tmp.length()-8);
    }


    // Fields
    String name;
    private int type;
    /**
     * Integer.MIN_VALUE and NaN stay in any field that a constructor does not fill.
     */
    private int intValue =Integer.MIN_VALUE;
    private float floatValue = Float.NaN;
    private String stringValue = null;
    boolean boolValue;



    public NamedValue(String name, int type, int value) {
        this.name = name;
        this.type=type;
        // With type NV_FLOAT the int is widened into floatValue, and intValue keeps its default.
        if(type==NV_FLOAT){
            floatValue = value;
        }
        else{
            intValue=value;
        }

    }

    /**
     * Stores the float whatever the type tag is, leaving intValue at Integer.MIN_VALUE.
     */
    public NamedValue(String name, int type, float value) {
        this.name = name;
        this.type=type;
        floatValue=value;

    }

    public NamedValue (NamedValue n){
        name =  n.name;
        type = n.type;
        intValue = n.intValue;
        floatValue = n.floatValue;
        stringValue = n.stringValue;
        boolValue = n.boolValue;


    }

    public NamedValue copy() {
        return new NamedValue(this);
    }



    public boolean isBoolValue() {
        return boolValue;
    }

    public float getFloatValue() {
        return floatValue;
    }

    public int getIntValue() {
        return intValue;
    }

    public String getName() {
        return name;
    }

    public String getStringValue() {
        return stringValue;
    }

    public int getType() {
        return type;
    }

    public void setFloatValue(float floatValue) {
        this.floatValue = floatValue;
    }

    public void setIntValue(int intValue) {
        this.intValue = intValue;
    }

    @Override
    public String toString() {
        String s = name+":";
        switch (type){
            case NV_BOOL:return s+boolValue;

            case NV_INT: return s+intValue;
            case NV_FLOAT: return s+floatValue;
            case NV_DIMENSION: return s+floatValue;
            // For example, NV_COLOR with name tint and value 0xFF00FF00 prints tint:#ff00ff00.
            case NV_COLOR: return s+ formatColor(intValue);
            case NV_STRING: return s+stringValue;
        }
        // Type codes other than the six constants print the name followed by four question marks.
        return  s+"????";
    }
}
