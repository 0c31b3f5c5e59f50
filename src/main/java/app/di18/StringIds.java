/*
 * Gathers string resource ids in three groups. Ten upper-named fields and twenty-six letter-named
 * fields hold int literals written in source. Thirty-six numbered slot fields instead copy their
 * values from the generated R class when this class is first initialized. None of the fields is
 * final, so each is a mutable static that any code can overwrite, and readers see whatever was
 * stored last.
 */
package app.di18;

import com.drabenix.android.R;

/**
 * Resource ids.
 */
public final class StringIds {
   /**
    * Upper group, UpperA through UpperJ. Because these are literals rather than R references, they
    * keep the written value even if resource ids are regenerated differently.
    */
   public static int stringResIdUpperA = 2131953288;
   public static int stringResIdUpperB = 2131953289;
   public static int stringResIdUpperC = 2131953290;
   public static int stringResIdUpperD = 2131953291;
   public static int stringResIdUpperE = 2131953292;
   public static int stringResIdUpperF = 2131953293;
   public static int stringResIdUpperG = 2131953294;
   public static int stringResIdUpperH = 2131953302;
   public static int stringResIdUpperI = 2131953303;
   public static int stringResIdUpperJ = 2131953353;

   /**
    * Letter group, A through Z, also fixed literals that do not follow changes to generated ids.
    */
   public static int stringResIdA = 2131953262;
   public static int stringResIdB = 2131953263;
   public static int stringResIdC = 2131953264;
   public static int stringResIdD = 2131953265;
   public static int stringResIdE = 2131953266;
   public static int stringResIdF = 2131953267;
   public static int stringResIdG = 2131953268;
   public static int stringResIdH = 2131953269;
   public static int stringResIdI = 2131953270;
   public static int stringResIdJ = 2131953271;
   public static int stringResIdK = 2131953272;
   public static int stringResIdL = 2131953273;
   public static int stringResIdM = 2131953274;
   public static int stringResIdN = 2131953275;
   public static int stringResIdO = 2131953276;
   public static int stringResIdP = 2131953277;
   public static int stringResIdQ = 2131953278;
   public static int stringResIdR = 2131953279;
   public static int stringResIdS = 2131953280;
   public static int stringResIdT = 2131953281;
   public static int stringResIdU = 2131953282;
   public static int stringResIdV = 2131953283;
   public static int stringResIdW = 2131953284;
   public static int stringResIdX = 2131953285;
   public static int stringResIdY = 2131953286;
   public static int stringResIdZ = 2131953287;

   /**
    * The ids KeyHolder reads, each the id of the string resource stringIds_<name>.
    */
   public static int slot01 = R.string.stringIds_slot01;
   /**
    * Each slot follows the pattern of slot01, copying R.string.stringIds_slotNN where NN matches
    * the field's own number, up to slot36. Reassigning a slot here changes only this copy, never
    * the R constant it was read from.
    */
   public static int slot02 = R.string.stringIds_slot02;
   public static int slot03 = R.string.stringIds_slot03;
   public static int slot04 = R.string.stringIds_slot04;
   public static int slot05 = R.string.stringIds_slot05;
   public static int slot06 = R.string.stringIds_slot06;
   public static int slot07 = R.string.stringIds_slot07;
   public static int slot08 = R.string.stringIds_slot08;
   public static int slot09 = R.string.stringIds_slot09;
   public static int slot10 = R.string.stringIds_slot10;
   public static int slot11 = R.string.stringIds_slot11;
   public static int slot12 = R.string.stringIds_slot12;
   public static int slot13 = R.string.stringIds_slot13;
   public static int slot14 = R.string.stringIds_slot14;
   public static int slot15 = R.string.stringIds_slot15;
   public static int slot16 = R.string.stringIds_slot16;
   public static int slot17 = R.string.stringIds_slot17;
   public static int slot18 = R.string.stringIds_slot18;
   public static int slot19 = R.string.stringIds_slot19;
   public static int slot20 = R.string.stringIds_slot20;
   public static int slot21 = R.string.stringIds_slot21;
   public static int slot22 = R.string.stringIds_slot22;
   public static int slot23 = R.string.stringIds_slot23;
   public static int slot24 = R.string.stringIds_slot24;
   public static int slot25 = R.string.stringIds_slot25;
   public static int slot26 = R.string.stringIds_slot26;
   public static int slot27 = R.string.stringIds_slot27;
   public static int slot28 = R.string.stringIds_slot28;
   public static int slot29 = R.string.stringIds_slot29;
   public static int slot30 = R.string.stringIds_slot30;
   public static int slot31 = R.string.stringIds_slot31;
   public static int slot32 = R.string.stringIds_slot32;
   public static int slot33 = R.string.stringIds_slot33;
   public static int slot34 = R.string.stringIds_slot34;
   public static int slot35 = R.string.stringIds_slot35;
   public static int slot36 = R.string.stringIds_slot36;
}
