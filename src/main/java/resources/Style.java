package resources;

/**
 * Int constants for style names; the first block ascends from 2132018325, while the later entries
 * hold lower values, from 2132017164 for AppTheme up to 2132017488.
 */
public final class Style {
    public static final int divLine = 2132018325;
    public static final int docTvStyle = 2132018328;
    public static final int edit_style = 2132018329;
    public static final int imgClick = 2132018333;
    public static final int sizeStyle = 2132018344;
    public static final int stepTv = 2132018345;
    public static final int tv_style = 2132018352;
    public static final int tv_wrap = 2132018353;
    
    public static final int OutlineBoxOnboarding = 2132017488;




    public static final int MyDialog = 2132017485;
    public static final int EdittextOnboarding = 2132017455;


    public static final int AppTheme = 2132017164;

    /**
     * AppTheme_NoActionBar is exactly one above AppTheme.
     */
    public static final int AppTheme_NoActionBar = 2132017165;

}
