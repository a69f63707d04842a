package com.braradex.core.ui;

public final class R {
  private R() {}

  public static final class anim {
    public static final int abc_slide_in_bottom = 2130771974;

    public static final int abc_slide_in_right = 2130771975;

    public static final int abc_slide_in_top = 2130771976;

    public static final int abc_slide_out_bottom = 2130771977;

    public static final int abc_slide_out_right = 2130771978;

    public static final int abc_slide_out_top = 2130771979;

    private anim() {}
  }

  public static final class attr {
    public static final int background_fill_color = 2130968653;

    public static final int bar_leftDrawable = 2130968662;

    public static final int bar_leftDrawablePadding = 2130968663;

    public static final int bar_leftDrawableSize = 2130968664;

    public static final int bar_leftDrawableTint = 2130968665;

    public static final int bar_leftText = 2130968666;

    public static final int bar_leftTextColor = 2130968667;

    public static final int bar_leftTextFontFamily = 2130968668;

    public static final int bar_leftTextHint = 2130968669;

    public static final int bar_leftTextSize = 2130968670;

    public static final int bar_lineDrawable = 2130968671;

    public static final int bar_lineMargin = 2130968672;

    public static final int bar_lineSize = 2130968673;

    public static final int bar_lineVisible = 2130968674;

    public static final int bar_rightDrawable = 2130968675;

    public static final int bar_rightDrawablePadding = 2130968676;

    public static final int bar_rightDrawableSize = 2130968677;

    public static final int bar_rightDrawableTint = 2130968678;

    public static final int bar_rightText = 2130968679;

    public static final int bar_rightTextColor = 2130968680;

    public static final int bar_rightTextHint = 2130968681;

    public static final int bar_rightTextSize = 2130968682;

    public static final int battery_head_color = 2130968696;

    public static final int battery_level = 2130968697;

    public static final int battery_level_color = 2130968698;

    public static final int battery_offset = 2130968699;

    public static final int battery_stroke_color = 2130968700;

    public static final int battery_stroke_radius = 2130968701;

    public static final int battery_stroke_width = 2130968702;

    public static final int borderActiveColor = 2130968715;

    public static final int borderColor = 2130968716;

    public static final int borderRadius = 2130968717;

    public static final int borderSize = 2130968720;

    public static final int charging = 2130968773;

    public static final int charging_color = 2130968774;

    public static final int circleRadius = 2130968810;

    public static final int contentActiveBackgroundColor = 2130968893;

    public static final int contentBackgroundColor = 2130968894;

    public static final int contentNumber = 2130968902;

    public static final int contentShowMode = 2130968911;

    public static final int cursorColor = 2130968951;

    public static final int cursorDuration = 2130968952;

    public static final int cursorHeight = 2130968953;

    public static final int cursorWidth = 2130968954;

    public static final int displayCount = 2130968995;

    public static final int divisionLineColor = 2130969005;

    public static final int divisionLineSize = 2130969006;

    public static final int gp_anim_duration = 2130969188;

    public static final int gp_border_background = 2130969189;

    public static final int gp_border_width = 2130969190;

    public static final int gp_end_color = 2130969191;

    public static final int gp_progress = 2130969192;

    public static final int gp_progress_max = 2130969193;

    public static final int gp_rotate = 2130969194;

    public static final int gp_start_color = 2130969195;

    public static final int inputBoxSquare = 2130969279;

    public static final int inputBoxStyle = 2130969280;

    public static final int interval = 2130969282;

    public static final int normal_fill_color = 2130969619;

    public static final int outer_border_color = 2130969629;

    public static final int outer_border_stroke_width = 2130969630;

    public static final int petalColor = 2130969658;

    public static final int petalCount = 2130969659;

    public static final int petalLength = 2130969660;

    public static final int petalWidth = 2130969661;

    public static final int pv_bg_drawable = 2130969710;

    public static final int pv_down_drawable = 2130969711;

    public static final int pv_left_drawable = 2130969712;

    public static final int pv_reset_text = 2130969713;

    public static final int pv_reset_text_color = 2130969714;

    public static final int pv_reset_text_size = 2130969715;

    public static final int pv_right_drawable = 2130969716;

    public static final int pv_up_drawable = 2130969717;

    public static final int scaleStep = 2130969805;

    public static final int sizeRatio = 2130969858;

    public static final int spaceSize = 2130969863;

    public static final int strv_cardFilmHoleGap = 2130969959;

    public static final int strv_cardFilmHoleHeight = 2130969960;

    public static final int strv_cardFilmHoleOffset = 2130969961;

    public static final int strv_cardFilmHoleWidth = 2130969962;

    public static final int strv_cardLineColor = 2130969963;

    public static final int strv_cardMargin = 2130969964;

    public static final int strv_cardShowText = 2130969965;

    public static final int strv_cardShowTitle = 2130969966;

    public static final int strv_cardSimulateFilmStyle = 2130969967;

    public static final int strv_cardWidth = 2130969968;

    public static final int text_color = 2130970082;

    public static final int trv_baselineColor = 2130970210;

    public static final int trv_baselineOutDayColor = 2130970211;

    public static final int trv_baselinePosition = 2130970212;

    public static final int trv_baselineWidth = 2130970213;

    public static final int trv_cursorLineColor = 2130970214;

    public static final int trv_cursorLineOffset = 2130970215;

    public static final int trv_cursorLinePosition = 2130970216;

    public static final int trv_cursorLineWidth = 2130970217;

    public static final int trv_font = 2130970218;

    public static final int trv_keyTickColor = 2130970219;

    public static final int trv_keyTickHeight = 2130970220;

    public static final int trv_keyTickMargin = 2130970221;

    public static final int trv_keyTickWidth = 2130970222;

    public static final int trv_minTickSpace = 2130970223;

    public static final int trv_orientation = 2130970224;

    public static final int trv_showBaseline = 2130970225;

    public static final int trv_showCursorLine = 2130970226;

    public static final int trv_showCursorText = 2130970227;

    public static final int trv_showSubKeyTick = 2130970228;

    public static final int trv_showTick = 2130970229;

    public static final int trv_showTickText = 2130970230;

    public static final int trv_subKeyTickColor = 2130970231;

    public static final int trv_subKeyTickHeight = 2130970232;

    public static final int trv_subKeyTickWidth = 2130970233;

    public static final int trv_tickTextColor = 2130970234;

    public static final int trv_tickTextSize = 2130970235;

    public static final int underlineFocusColor = 2130970253;

    public static final int underlineNormalColor = 2130970254;

    public static final int warning_fill_color = 2130970269;

    public static final int warning_level = 2130970270;

    public static final int wheelItemHeight = 2130970277;

    public static final int wheelNormalItemBackground = 2130970278;

    public static final int wheelNormalTextColor = 2130970279;

    public static final int wheelNormalTextSize = 2130970280;

    public static final int wheelSelectedItemBackground = 2130970281;

    public static final int wheelSelectedItemTextColor = 2130970282;

    public static final int wheelSelectedTextSize = 2130970283;

    public static final int x_clearDrawable = 2130970358;

    public static final int x_clearDrawableTint = 2130970359;

    public static final int x_disableClear = 2130970360;

    public static final int x_disableEmoji = 2130970361;

    public static final int x_hidePwdDrawable = 2130970362;

    public static final int x_interactionPadding = 2130970363;

    public static final int x_pattern = 2130970364;

    public static final int x_separator = 2130970365;

    public static final int x_showPwdDrawable = 2130970366;

    public static final int x_togglePwdDrawableEnable = 2130970367;

    public static final int x_togglePwdDrawableTint = 2130970368;

    private attr() {}
  }

  public static final class color {
    public static final int black = 2131099706;

    public static final int black10 = 2131099707;

    public static final int black12 = 2131099708;

    public static final int black15 = 2131099709;

    public static final int black20 = 2131099710;

    public static final int black25 = 2131099711;

    public static final int black30 = 2131099712;

    public static final int black35 = 2131099713;

    public static final int black40 = 2131099714;

    public static final int black45 = 2131099715;

    public static final int black5 = 2131099716;

    public static final int black50 = 2131099717;

    public static final int black55 = 2131099718;

    public static final int black6 = 2131099719;

    public static final int black60 = 2131099720;

    public static final int black65 = 2131099721;

    public static final int black70 = 2131099722;

    public static final int black75 = 2131099723;

    public static final int black80 = 2131099724;

    public static final int black85 = 2131099725;

    public static final int black90 = 2131099726;

    public static final int black95 = 2131099727;

    public static final int default_fill_color = 2131099774;

    public static final int default_shadow_color = 2131099775;

    public static final int default_wheelNormalTextColor = 2131099778;

    public static final int default_wheelSelectedItemTextColor = 2131099779;

    public static final int event_color_active = 2131099826;

    public static final int event_color_body = 2131099827;

    public static final int event_color_sound = 2131099830;

    public static final int event_default_color_body = 2131099832;

    public static final int gray = 2131099861;

    public static final int ltGray = 2131099872;

    public static final int purple_200 = 2131100352;

    public static final int purple_500 = 2131100353;

    public static final int purple_700 = 2131100354;

    public static final int shadow_view_default_shadow_color = 2131100372;

    public static final int shadow_view_foreground_color_dark = 2131100373;

    public static final int shadow_view_foreground_color_light = 2131100374;

    public static final int teal_200 = 2131100382;

    public static final int teal_700 = 2131100383;

    public static final int white = 2131100416;

    private color() {}
  }

  public static final class dimen {
    public static final int dp_10 = 2131165335;

    public static final int dp_11 = 2131165336;

    public static final int dp_12 = 2131165337;

    public static final int dp_13 = 2131165338;

    public static final int dp_14 = 2131165339;

    public static final int dp_15 = 2131165340;

    public static final int dp_16 = 2131165341;

    public static final int dp_18 = 2131165342;

    public static final int dp_2 = 2131165343;

    public static final int dp_20 = 2131165344;

    public static final int dp_24 = 2131165345;

    public static final int dp_25 = 2131165346;

    public static final int dp_28 = 2131165347;

    public static final int dp_4 = 2131165348;

    public static final int dp_42 = 2131165349;

    public static final int dp_5 = 2131165350;

    public static final int dp_56 = 2131165351;

    public static final int dp_6 = 2131165352;

    public static final int dp_7 = 2131165353;

    public static final int dp_8 = 2131165354;

    public static final int sp_10 = 2131165783;

    public static final int sp_11 = 2131165784;

    public static final int sp_12 = 2131165785;

    public static final int sp_13 = 2131165786;

    public static final int sp_14 = 2131165787;

    public static final int sp_15 = 2131165788;

    public static final int sp_16 = 2131165789;

    public static final int sp_17 = 2131165790;

    public static final int sp_18 = 2131165791;

    public static final int sp_19 = 2131165792;

    public static final int sp_20 = 2131165793;

    private dimen() {}
  }

  public static final class drawable {
    public static final int bg_edit_underline = 2131231218;

    public static final int ic_charging_bolt = 2131231319;

    public static final int ic_warning = 2131231428;

    public static final int x_et_svg_ic_clear_24dp = 2131231943;

    public static final int x_et_svg_ic_hide_password_24dp = 2131231944;

    public static final int x_et_svg_ic_show_password_24dp = 2131231945;

    private drawable() {}
  }

  public static final class id {
    public static final int connectBox = 2131296567;

    public static final int horizontal = 2131296747;

    public static final int password = 2131297034;

    public static final int singleBox = 2131297172;

    public static final int text = 2131297265;

    public static final int tv_content = 2131297348;

    public static final int underline = 2131297530;

    public static final int vertical = 2131297559;

    private id() {}
  }

  public static final class layout {
    public static final int view_nor_recycler_wheel_view = 2131493338;

    public static final int view_padding_recycler_wheel_view = 2131493339;

    private layout() {}
  }

  public static final class mipmap {
    public static final int ic_pan_bg = 2131624063;

    public static final int ic_pan_down = 2131624065;

    public static final int ic_pan_left = 2131624067;

    public static final int ic_pan_right = 2131624069;

    public static final int ic_pan_up = 2131624071;

    private mipmap() {}
  }

  public static final class styleable {
    public static final int BatteryProgressView_background_fill_color = 0;

    public static final int BatteryProgressView_battery_head_color = 1;

    public static final int BatteryProgressView_battery_level = 2;

    public static final int BatteryProgressView_battery_offset = 3;

    public static final int BatteryProgressView_battery_stroke_color = 4;

    public static final int BatteryProgressView_battery_stroke_radius = 5;

    public static final int BatteryProgressView_battery_stroke_width = 6;

    public static final int BatteryProgressView_charging = 7;

    public static final int BatteryProgressView_charging_color = 8;

    public static final int BatteryProgressView_normal_fill_color = 9;

    public static final int BatteryProgressView_text_color = 10;

    public static final int BatteryProgressView_warning_fill_color = 11;

    public static final int BatteryProgressView_warning_level = 12;

    public static final int BatteryView_battery_level = 0;

    public static final int BatteryView_battery_level_color = 1;

    public static final int BatteryView_charging = 2;

    public static final int BatteryView_outer_border_color = 3;

    public static final int BatteryView_outer_border_stroke_width = 4;

    public static final int BatteryView_warning_level = 5;

    public static final int GradientProgressBar_gp_anim_duration = 0;

    public static final int GradientProgressBar_gp_border_background = 1;

    public static final int GradientProgressBar_gp_border_width = 2;

    public static final int GradientProgressBar_gp_end_color = 3;

    public static final int GradientProgressBar_gp_progress = 4;

    public static final int GradientProgressBar_gp_progress_max = 5;

    public static final int GradientProgressBar_gp_rotate = 6;

    public static final int GradientProgressBar_gp_start_color = 7;

    public static final int LoadingView_petalColor = 0;

    public static final int LoadingView_petalCount = 1;

    public static final int LoadingView_petalLength = 2;

    public static final int LoadingView_petalWidth = 3;

    public static final int PanView_pv_bg_drawable = 0;

    public static final int PanView_pv_down_drawable = 1;

    public static final int PanView_pv_left_drawable = 2;

    public static final int PanView_pv_reset_text = 3;

    public static final int PanView_pv_reset_text_color = 4;

    public static final int PanView_pv_reset_text_size = 5;

    public static final int PanView_pv_right_drawable = 6;

    public static final int PanView_pv_up_drawable = 7;

    public static final int ScheduleTimeRulerView_strv_cardFilmHoleGap = 0;

    public static final int ScheduleTimeRulerView_strv_cardFilmHoleHeight = 1;

    public static final int ScheduleTimeRulerView_strv_cardFilmHoleOffset = 2;

    public static final int ScheduleTimeRulerView_strv_cardFilmHoleWidth = 3;

    public static final int ScheduleTimeRulerView_strv_cardLineColor = 4;

    public static final int ScheduleTimeRulerView_strv_cardMargin = 5;

    public static final int ScheduleTimeRulerView_strv_cardShowText = 6;

    public static final int ScheduleTimeRulerView_strv_cardShowTitle = 7;

    public static final int ScheduleTimeRulerView_strv_cardSimulateFilmStyle = 8;

    public static final int ScheduleTimeRulerView_strv_cardWidth = 9;

    public static final int SeparateEditText_android_textColor = 1;

    public static final int SeparateEditText_android_textSize = 0;

    public static final int SeparateEditText_borderActiveColor = 2;

    public static final int SeparateEditText_borderColor = 3;

    public static final int SeparateEditText_borderRadius = 4;

    public static final int SeparateEditText_borderSize = 5;

    public static final int SeparateEditText_circleRadius = 6;

    public static final int SeparateEditText_contentActiveBackgroundColor = 7;

    public static final int SeparateEditText_contentBackgroundColor = 8;

    public static final int SeparateEditText_contentNumber = 9;

    public static final int SeparateEditText_contentShowMode = 10;

    public static final int SeparateEditText_cursorColor = 11;

    public static final int SeparateEditText_cursorDuration = 12;

    public static final int SeparateEditText_cursorHeight = 13;

    public static final int SeparateEditText_cursorWidth = 14;

    public static final int SeparateEditText_divisionLineColor = 15;

    public static final int SeparateEditText_divisionLineSize = 16;

    public static final int SeparateEditText_inputBoxSquare = 17;

    public static final int SeparateEditText_inputBoxStyle = 18;

    public static final int SeparateEditText_spaceSize = 19;

    public static final int SeparateEditText_underlineFocusColor = 20;

    public static final int SeparateEditText_underlineNormalColor = 21;

    public static final int SettingBar_bar_leftDrawable = 0;

    public static final int SettingBar_bar_leftDrawablePadding = 1;

    public static final int SettingBar_bar_leftDrawableSize = 2;

    public static final int SettingBar_bar_leftDrawableTint = 3;

    public static final int SettingBar_bar_leftText = 4;

    public static final int SettingBar_bar_leftTextColor = 5;

    public static final int SettingBar_bar_leftTextFontFamily = 6;

    public static final int SettingBar_bar_leftTextHint = 7;

    public static final int SettingBar_bar_leftTextSize = 8;

    public static final int SettingBar_bar_lineDrawable = 9;

    public static final int SettingBar_bar_lineMargin = 10;

    public static final int SettingBar_bar_lineSize = 11;

    public static final int SettingBar_bar_lineVisible = 12;

    public static final int SettingBar_bar_rightDrawable = 13;

    public static final int SettingBar_bar_rightDrawablePadding = 14;

    public static final int SettingBar_bar_rightDrawableSize = 15;

    public static final int SettingBar_bar_rightDrawableTint = 16;

    public static final int SettingBar_bar_rightText = 17;

    public static final int SettingBar_bar_rightTextColor = 18;

    public static final int SettingBar_bar_rightTextHint = 19;

    public static final int SettingBar_bar_rightTextSize = 20;

    public static final int StringRecyclerWheelView_wheelItemHeight = 0;

    public static final int StringRecyclerWheelView_wheelNormalItemBackground = 1;

    public static final int StringRecyclerWheelView_wheelNormalTextColor = 2;

    public static final int StringRecyclerWheelView_wheelNormalTextSize = 3;

    public static final int StringRecyclerWheelView_wheelSelectedItemBackground = 4;

    public static final int StringRecyclerWheelView_wheelSelectedItemTextColor = 5;

    public static final int StringRecyclerWheelView_wheelSelectedTextSize = 6;

    public static final int TimeRulerView_trv_baselineColor = 0;

    public static final int TimeRulerView_trv_baselineOutDayColor = 1;

    public static final int TimeRulerView_trv_baselinePosition = 2;

    public static final int TimeRulerView_trv_baselineWidth = 3;

    public static final int TimeRulerView_trv_cursorLineColor = 4;

    public static final int TimeRulerView_trv_cursorLineOffset = 5;

    public static final int TimeRulerView_trv_cursorLinePosition = 6;

    public static final int TimeRulerView_trv_cursorLineWidth = 7;

    public static final int TimeRulerView_trv_font = 8;

    public static final int TimeRulerView_trv_keyTickColor = 9;

    public static final int TimeRulerView_trv_keyTickHeight = 10;

    public static final int TimeRulerView_trv_keyTickMargin = 11;

    public static final int TimeRulerView_trv_keyTickWidth = 12;

    public static final int TimeRulerView_trv_minTickSpace = 13;

    public static final int TimeRulerView_trv_orientation = 14;

    public static final int TimeRulerView_trv_showBaseline = 15;

    public static final int TimeRulerView_trv_showCursorLine = 16;

    public static final int TimeRulerView_trv_showCursorText = 17;

    public static final int TimeRulerView_trv_showSubKeyTick = 18;

    public static final int TimeRulerView_trv_showTick = 19;

    public static final int TimeRulerView_trv_showTickText = 20;

    public static final int TimeRulerView_trv_subKeyTickColor = 21;

    public static final int TimeRulerView_trv_subKeyTickHeight = 22;

    public static final int TimeRulerView_trv_subKeyTickWidth = 23;

    public static final int TimeRulerView_trv_tickTextColor = 24;

    public static final int TimeRulerView_trv_tickTextSize = 25;

    public static final int XEditText_x_clearDrawable = 0;

    public static final int XEditText_x_clearDrawableTint = 1;

    public static final int XEditText_x_disableClear = 2;

    public static final int XEditText_x_disableEmoji = 3;

    public static final int XEditText_x_hidePwdDrawable = 4;

    public static final int XEditText_x_interactionPadding = 5;

    public static final int XEditText_x_pattern = 6;

    public static final int XEditText_x_separator = 7;

    public static final int XEditText_x_showPwdDrawable = 8;

    public static final int XEditText_x_togglePwdDrawableEnable = 9;

    public static final int XEditText_x_togglePwdDrawableTint = 10;

    public static final int cardView_displayCount = 0;

    public static final int cardView_interval = 1;

    public static final int cardView_scaleStep = 2;

    public static final int cardView_sizeRatio = 3;

    public static final int[] BatteryProgressView = {2130968653, 2130968696, 2130968697, 2130968699, 2130968700,
        2130968701, 2130968702, 2130968773, 2130968774, 2130969619, 2130970082, 2130970269, 2130970270};

    public static final int[] BatteryView = {2130968697, 2130968698, 2130968773, 2130969629, 2130969630,
        2130970270};

    public static final int[] GradientProgressBar = {2130969188, 2130969189, 2130969190, 2130969191, 2130969192,
        2130969193, 2130969194, 2130969195};

    public static final int[] LoadingView = {2130969658, 2130969659, 2130969660, 2130969661};

    public static final int[] PanView = {2130969710, 2130969711, 2130969712, 2130969713, 2130969714, 2130969715,
        2130969716, 2130969717};

    public static final int[] ScheduleTimeRulerView = {2130969959, 2130969960, 2130969961, 2130969962, 2130969963,
        2130969964, 2130969965, 2130969966, 2130969967, 2130969968};

    public static final int[] SeparateEditText = {16842901, 16842904, 2130968715, 2130968716, 2130968717,
        2130968720, 2130968810, 2130968893, 2130968894, 2130968902, 2130968911, 2130968951, 2130968952, 2130968953,
        2130968954, 2130969005, 2130969006, 2130969279, 2130969280, 2130969863, 2130970253, 2130970254,};

    public static final int[] SettingBar = {2130968662, 2130968663, 2130968664, 2130968665, 2130968666, 2130968667,
        2130968668, 2130968669, 2130968670, 2130968671, 2130968672, 2130968673, 2130968674, 2130968675, 2130968676,
        2130968677, 2130968678, 2130968679, 2130968680, 2130968681, 2130968682,};

    public static final int[] StringRecyclerWheelView = {2130970277, 2130970278, 2130970279, 2130970280, 2130970281,
        2130970282, 2130970283,};

    public static final int[] TimeRulerView = {2130970210, 2130970211, 2130970212, 2130970213, 2130970214, 2130970215,
        2130970216, 2130970217, 2130970218, 2130970219, 2130970220, 2130970221, 2130970222, 2130970223, 2130970224,
        2130970225, 2130970226, 2130970227, 2130970228, 2130970229, 2130970230, 2130970231, 2130970232, 2130970233,
        2130970234, 2130970235,};

    public static final int[] XEditText = {2130970358, 2130970359, 2130970360, 2130970361, 2130970362, 2130970363,
        2130970364, 2130970365, 2130970366, 2130970367, 2130970368,};

    public static final int[] cardView = {2130968995, 2130969282, 2130969805, 2130969858,};

    private styleable() {}
  }
}
