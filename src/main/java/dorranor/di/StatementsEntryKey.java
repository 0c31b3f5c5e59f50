package dorranor.di;

import com.drabenix.android.R;

/**
 * The string ids StatementsNavEntries wraps, one field per entry of the same name, each the id of the string
 * resource statementsEntryKey_<name>.
 */
public final class StatementsEntryKey {
    public static int a = R.string.statementsEntryKey_a;
    public static int b = R.string.statementsEntryKey_b;
    public static int c = R.string.statementsEntryKey_c;
    public static int d = R.string.statementsEntryKey_d;
    public static int e = R.string.statementsEntryKey_e;
    public static int f = R.string.statementsEntryKey_f;
    public static int g = R.string.statementsEntryKey_g;
    public static int h = R.string.statementsEntryKey_h;
    public static int i = R.string.statementsEntryKey_i;
    public static int j = R.string.statementsEntryKey_j;
    public static int k = R.string.statementsEntryKey_k;
    public static int l = R.string.statementsEntryKey_l;
    public static int m = R.string.statementsEntryKey_m;
    public static int n = R.string.statementsEntryKey_n;
    public static int o = R.string.statementsEntryKey_o;
    public static int p = R.string.statementsEntryKey_p;
    public static int q = R.string.statementsEntryKey_q;
    public static int r = R.string.statementsEntryKey_r;
    public static int s = R.string.statementsEntryKey_s;
    public static int t = R.string.statementsEntryKey_t;
    public static int u = R.string.statementsEntryKey_u;
    public static int v = R.string.statementsEntryKey_v;

    /**
     * The ids of the named entries StatementsNavEntries reads, each the id of the string of that name.
     */
    public static int statementsTitle = R.string.statementsEntryKey_statementsTitle;
    public static int screenTitle = R.string.statementsEntryKey_screenTitle;
    public static int StatementHistoryUnavailable = R.string.statementsEntryKey_StatementHistoryUnavailable;
    public static int StatementHistoryUnavailableHasNoHistory = R.string.statementsEntryKey_StatementHistoryUnavailableHasNoHistory;
    public static int headerLabel = R.string.statementsEntryKey_headerLabel;
    public static int valuePlaceholder = R.string.statementsEntryKey_valuePlaceholder;
    public static int infoLabel = R.string.statementsEntryKey_infoLabel;
    public static int infoDescription = R.string.statementsEntryKey_infoDescription;
    public static int infoNote = R.string.statementsEntryKey_infoNote;
    public static int infoHint = R.string.statementsEntryKey_infoHint;
    public static int infoFooter = R.string.statementsEntryKey_infoFooter;
    public static int choiceButtonLabel = R.string.statementsEntryKey_choiceButtonLabel;
    public static int firstSectionLabel = R.string.statementsEntryKey_firstSectionLabel;
    public static int firstSectionTitle = R.string.statementsEntryKey_firstSectionTitle;
    public static int secondSectionLabel = R.string.statementsEntryKey_secondSectionLabel;
    public static int secondSectionTitle = R.string.statementsEntryKey_secondSectionTitle;
    public static int thirdSectionLabel = R.string.statementsEntryKey_thirdSectionLabel;
    public static int thirdSectionTitle = R.string.statementsEntryKey_thirdSectionTitle;
    public static int forfeitingTitle = R.string.statementsEntryKey_forfeitingTitle;
    public static int forfeitingMessage = R.string.statementsEntryKey_forfeitingMessage;
}
