/*
 * Keeps integer ids in public static fields for other code to read. The lettered fields are set to
 * fixed literals. The iconSlot fields and the named fields take their values from the generated
 * R.string class when this class initializes. None of the fields is final, so every read goes
 * through the field and any code may overwrite a value, which later readers then see. Nothing
 * checks that a value is unique or still matches a resource.
 */
package about.di;

import com.drabenix.android.R;

/**
 * Declares no constructor, so Java supplies a public no-argument one; an instance holds no state
 * of its own, since every field is static.
 */
public final class ResourceIdsCore {
    /**
     * resIdA through resIdV hold 2131952193 to 2131952214, one step apart in declaration order.
     */
    public static int resIdA = 2131952193;
    public static int resIdB = 2131952194;
    public static int resIdC = 2131952195;
    public static int resIdD = 2131952196;
    public static int resIdE = 2131952197;
    public static int resIdF = 2131952198;
    public static int resIdG = 2131952199;
    public static int resIdH = 2131952200;
    public static int resIdI = 2131952201;
    public static int resIdJ = 2131952202;
    public static int resIdK = 2131952203;
    public static int resIdL = 2131952204;
    public static int resIdM = 2131952205;
    public static int resIdN = 2131952206;
    public static int resIdO = 2131952207;
    public static int resIdP = 2131952208;
    public static int resIdQ = 2131952209;
    public static int resIdR = 2131952210;
    public static int resIdS = 2131952211;
    public static int resIdT = 2131952212;
    public static int resIdU = 2131952213;
    public static int resIdV = 2131952214;
    /**
     * resIdW jumps to 2131953026; resIdW through resIdZ and then resIdLowerA0 form a second
     * consecutive run that ends at 2131953030.
     */
    public static int resIdW = 2131953026;
    public static int resIdX = 2131953027;
    public static int resIdY = 2131953028;
    public static int resIdZ = 2131953029;
    /**
     * resIdLowerA to resIdLowerZ hold 2131952167 to 2131952192, one per letter in order. With
     * resIdA to resIdV they form one unbroken run of 48 values, so this block sits numerically
     * below the uppercase block even though it is declared after it.
     */
    public static int resIdLowerA = 2131952167;
    /**
     * resIdLowerA0 does not follow resIdLowerA: its value is 2131953029 + 1, one above resIdZ.
     */
    public static int resIdLowerA0 = 2131953030;
    public static int resIdLowerB = 2131952168;
    public static int resIdLowerC = 2131952169;
    public static int resIdLowerD = 2131952170;
    public static int resIdLowerE = 2131952171;
    public static int resIdLowerF = 2131952172;
    public static int resIdLowerG = 2131952173;
    public static int resIdLowerH = 2131952174;
    public static int resIdLowerI = 2131952175;
    public static int resIdLowerJ = 2131952176;
    public static int resIdLowerK = 2131952177;
    public static int resIdLowerL = 2131952178;
    public static int resIdLowerM = 2131952179;
    public static int resIdLowerN = 2131952180;
    public static int resIdLowerO = 2131952181;
    public static int resIdLowerP = 2131952182;
    public static int resIdLowerQ = 2131952183;
    public static int resIdLowerR = 2131952184;
    public static int resIdLowerS = 2131952185;
    public static int resIdLowerT = 2131952186;
    public static int resIdLowerU = 2131952187;
    public static int resIdLowerV = 2131952188;
    public static int resIdLowerW = 2131952189;
    public static int resIdLowerX = 2131952190;
    public static int resIdLowerY = 2131952191;
    public static int resIdLowerZ = 2131952192;

    /**
     * The ids IconSet reads, each the id of the string resource resourceIdsCore_<name>.
     */
    public static int iconSlot1Id = R.string.resourceIdsCore_iconSlot1Id;
    /**
     * The 53 slot fields go strictly by number from iconSlot1Id to iconSlot53Id with no gap; each
     * referenced name must exist in R.string, or this class does not compile.
     */
    public static int iconSlot2Id = R.string.resourceIdsCore_iconSlot2Id;
    public static int iconSlot3Id = R.string.resourceIdsCore_iconSlot3Id;
    public static int iconSlot4Id = R.string.resourceIdsCore_iconSlot4Id;
    public static int iconSlot5Id = R.string.resourceIdsCore_iconSlot5Id;
    public static int iconSlot6Id = R.string.resourceIdsCore_iconSlot6Id;
    public static int iconSlot7Id = R.string.resourceIdsCore_iconSlot7Id;
    public static int iconSlot8Id = R.string.resourceIdsCore_iconSlot8Id;
    public static int iconSlot9Id = R.string.resourceIdsCore_iconSlot9Id;
    public static int iconSlot10Id = R.string.resourceIdsCore_iconSlot10Id;
    public static int iconSlot11Id = R.string.resourceIdsCore_iconSlot11Id;
    public static int iconSlot12Id = R.string.resourceIdsCore_iconSlot12Id;
    public static int iconSlot13Id = R.string.resourceIdsCore_iconSlot13Id;
    public static int iconSlot14Id = R.string.resourceIdsCore_iconSlot14Id;
    public static int iconSlot15Id = R.string.resourceIdsCore_iconSlot15Id;
    public static int iconSlot16Id = R.string.resourceIdsCore_iconSlot16Id;
    public static int iconSlot17Id = R.string.resourceIdsCore_iconSlot17Id;
    public static int iconSlot18Id = R.string.resourceIdsCore_iconSlot18Id;
    public static int iconSlot19Id = R.string.resourceIdsCore_iconSlot19Id;
    public static int iconSlot20Id = R.string.resourceIdsCore_iconSlot20Id;
    public static int iconSlot21Id = R.string.resourceIdsCore_iconSlot21Id;
    public static int iconSlot22Id = R.string.resourceIdsCore_iconSlot22Id;
    public static int iconSlot23Id = R.string.resourceIdsCore_iconSlot23Id;
    public static int iconSlot24Id = R.string.resourceIdsCore_iconSlot24Id;
    public static int iconSlot25Id = R.string.resourceIdsCore_iconSlot25Id;
    public static int iconSlot26Id = R.string.resourceIdsCore_iconSlot26Id;
    public static int iconSlot27Id = R.string.resourceIdsCore_iconSlot27Id;
    public static int iconSlot28Id = R.string.resourceIdsCore_iconSlot28Id;
    public static int iconSlot29Id = R.string.resourceIdsCore_iconSlot29Id;
    public static int iconSlot30Id = R.string.resourceIdsCore_iconSlot30Id;
    public static int iconSlot31Id = R.string.resourceIdsCore_iconSlot31Id;
    public static int iconSlot32Id = R.string.resourceIdsCore_iconSlot32Id;
    public static int iconSlot33Id = R.string.resourceIdsCore_iconSlot33Id;
    public static int iconSlot34Id = R.string.resourceIdsCore_iconSlot34Id;
    public static int iconSlot35Id = R.string.resourceIdsCore_iconSlot35Id;
    public static int iconSlot36Id = R.string.resourceIdsCore_iconSlot36Id;
    public static int iconSlot37Id = R.string.resourceIdsCore_iconSlot37Id;
    public static int iconSlot38Id = R.string.resourceIdsCore_iconSlot38Id;
    public static int iconSlot39Id = R.string.resourceIdsCore_iconSlot39Id;
    public static int iconSlot40Id = R.string.resourceIdsCore_iconSlot40Id;
    public static int iconSlot41Id = R.string.resourceIdsCore_iconSlot41Id;
    public static int iconSlot42Id = R.string.resourceIdsCore_iconSlot42Id;
    public static int iconSlot43Id = R.string.resourceIdsCore_iconSlot43Id;
    public static int iconSlot44Id = R.string.resourceIdsCore_iconSlot44Id;
    public static int iconSlot45Id = R.string.resourceIdsCore_iconSlot45Id;
    public static int iconSlot46Id = R.string.resourceIdsCore_iconSlot46Id;
    public static int iconSlot47Id = R.string.resourceIdsCore_iconSlot47Id;
    public static int iconSlot48Id = R.string.resourceIdsCore_iconSlot48Id;
    public static int iconSlot49Id = R.string.resourceIdsCore_iconSlot49Id;
    public static int iconSlot50Id = R.string.resourceIdsCore_iconSlot50Id;
    public static int iconSlot51Id = R.string.resourceIdsCore_iconSlot51Id;
    public static int iconSlot52Id = R.string.resourceIdsCore_iconSlot52Id;
    /**
     * iconSlot53Id closes the slots; like every slot, its value comes from R.string during static
     * initialization, not from a literal like the lettered fields.
     */
    public static int iconSlot53Id = R.string.resourceIdsCore_iconSlot53Id;

    /**
     * The ids of the named entries IconSet reads, each the id of the string of that name.
     */
    public static int countryLabelId = R.string.countryLabel;
    /**
     * uomsNameId keeps the resourceIdsCore_ prefix, while countryLabelId above uses the bare name
     * countryLabel, so a rename must follow each field's own resource name.
     */
    public static int uomsNameId = R.string.resourceIdsCore_uomsName;
}
