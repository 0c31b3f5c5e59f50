/*
 * Two literal int fields, two apart, plus enterAnim and exitAnim copied from R.anim when the class
 * initializes; none are final.
 */
package app.resid;

public final class AttrResIds
{
	public static int attrResA = 2130771996;
	public static int attrResB = 2130771998;

	public static int enterAnim = R.anim.enterAnim;
	public static int exitAnim = R.anim.exitAnim;
}
