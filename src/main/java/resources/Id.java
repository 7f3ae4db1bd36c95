package resources;

/**
 * Int constants for view identifiers, grouped without regard to value: the later group restarts at
 * lower numbers and interleaves with the first, so the order of declaration says nothing about the
 * values.
 */
public final class Id {

    public static final int btnShare = 2131361929;

    public static final int imgBack = 2131362169;

    public static final int imgBank = 2131362170;

    public static final int miniStatement = 2131362282;

    public static final int rvTransaction = 2131362449;

    public static final int secInvoice = 2131362495;

    public static final int secMS = 2131362499;

    public static final int tvAmount = 2131362666;

    public static final int tvDate = 2131362684;

    public static final int tvLbl = 2131362698;

    public static final int tvMsg = 2131362710;

    public static final int tvTopAmount = 2131362746;

    public static final int tvTxnId = 2131362749;

    public static final int tvType = 2131362752;

    public static final int tvValue = 2131362755;

    /**
     * tvAP 2131362657 is lower than tvValue before it, ending the ascending run of the first
     * group.
     */
    public static final int tvAP = 2131362657;

    /**
     * From here the values ascend again from 2131361878, interleaving with the first group, e.g.
     * btnRetry 2131361928 and btnShare 2131361929 differ by one.
     */
    public static final int animLottie = 2131361878;

    public static final int animOnboard = 2131361879;

    public static final int btnClose = 2131361922;

    public static final int btnNext = 2131361924;

    public static final int btnRetry = 2131361928;

    public static final int btnSubmit = 2131361931;

    public static final int div = 2131362038;

    /**
     * etAadhaar 2131362070 and etAdhar 2131362074 are two different ids with near-identical names;
     * swapping them compiles but yields the other number.
     */
    public static final int etAadhaar = 2131362070;

    public static final int etAdhar = 2131362074;

    public static final int etAmount = 2131362075;

    public static final int etBank = 2131362076;

    public static final int etEmail = 2131362080;

    public static final int etMobile = 2131362087;

    public static final int etName = 2131362089;

    public static final int etOTP = 2131362092;

    public static final int etPan = 2131362095;

    public static final int imgFinger = 2131362179;

    public static final int line1 = 2131362226;

    public static final int line2 = 2131362227;

    public static final int lineBottom = 2131362229;

    public static final int lottie = 2131362240;

    public static final int rvDevice = 2131362437;

    public static final int secBottom = 2131362482;

    public static final int secCapture = 2131362484;

    public static final int secInput = 2131362494;

    public static final int secLoader = 2131362496;

    public static final int secOTP = 2131362503;

    public static final int secPersonalDetails = 2131362508;

    public static final int secTxnDetails = 2131362525;

    public static final int tvBE = 2131362668;

    public static final int tvBank = 2131362671;

    public static final int tvCW = 2131362677;

    public static final int tvDevice = 2131362688;

    public static final int tvFA = 2131362691;

    public static final int tvMS = 2131362704;

    public static final int tvResponseMsg = 2131362726;

    public static final int tvStatusMsg = 2131362740;

    public static final int tvTimer = 2131362744;

}
