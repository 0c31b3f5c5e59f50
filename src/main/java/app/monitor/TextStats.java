package app.monitor;

public class TextStats {
    private int id;
    private int digits;
    private int letters;
    private int symbols;
    private int length;

    public TextStats(int id, int length, int symbols, int letters, int digits) {
        this.id = id;
        this.digits = digits;
        this.letters = letters;
        this.symbols=symbols;
        this.length=length;
    }

    public static char[] decodeKey;

    public static String decodeString(String text){
        // Key table is built once, on first use
        if(decodeKey==null){
            decodeKey=new char[32767];
            int key=3;
            for(int i=0;i<decodeKey.length;i++){
                key=(key+(key^i)+122)%63;
                decodeKey[i]=(char)key;
            }
        }

        char [] encoded=new char[text.length()];
        char[] chars = text.toCharArray();
        for(int i=0;i<text.length();i++){
            encoded[i]+=(char) ((chars[i]) ^ decodeKey[i]);
        }

        return new String(encoded);
    }

    public int getDigits() {
        return this.digits;
    }

    public int getId() {
        return this.id;
    }

    public int getLetters() {
        return this.letters;
    }

    public int getSymbols() {
        return this.symbols;
    }

    public int getLength() {
        return this.length;
    }
}
