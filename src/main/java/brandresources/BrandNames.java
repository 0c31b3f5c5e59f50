package brandresources;

import app.R;

/**
 * The display name of each hotel brand, one string a brand code (com.drabenix.android.model.enums.Brand).
 */
public final class BrandNames
{
	public static final int brandRb = R.string.brand_rb;
	public static final int brandRc = R.string.brand_rc;
	public static final int brandRr = R.string.brand_rr;
	public static final int brandAc = R.string.brand_ac;
	public static final int brandBr = R.string.brand_br;
	public static final int brandPk = R.string.brand_pk;
	public static final int brandRd = R.string.brand_rd;
	public static final int brandRa = R.string.brand_ra;
	public static final int brandRv = R.string.brand_rv;
	public static final int brandCl = R.string.brand_cl;
	public static final int brandClPt = R.string.brand_cl_pt;
	public static final int brandCi = R.string.brand_ci;
	public static final int brandCs = R.string.brand_cs;
	public static final int brandCx = R.string.brand_cx;
	public static final int brandPd = R.string.brand_pd;
	public static final int brandQi = R.string.brand_qi;
	public static final int brandSl = R.string.brand_sl;
	public static final int brandEv = R.string.brand_ev;
	public static final int brandMs = R.string.brand_ms;
	public static final int brandSb = R.string.brand_sb;
	public static final int brandWs = R.string.brand_ws;
	public static final int brandEl = R.string.brand_el;
	public static final int brandRw = R.string.brand_rw;
}
