package com.ixmevia;

public final class R {

    public static final class attr {
        public static final int adSize = 2130771968;
        public static final int adSizes = 2130771969;
        public static final int adUnitId = 2130771970;
        public static final int circleCrop = 2130771973;
        public static final int imageAspectRatio = 2130771972;
        public static final int imageAspectRatioAdjust = 2130771971;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165184;
        public static final int activity_vertical_margin = 2131165185;
        public static final int tamaño_boton = 2131165186;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2130837504;
        public static final int common_ic_googleplayservices = 2130837505;
        public static final int common_signin_btn_icon_dark = 2130837506;
        public static final int common_signin_btn_icon_disabled_dark = 2130837507;
        public static final int common_signin_btn_icon_disabled_focus_dark = 2130837508;
        public static final int common_signin_btn_icon_disabled_focus_light = 2130837509;
        public static final int common_signin_btn_icon_disabled_light = 2130837510;
        public static final int common_signin_btn_icon_focus_dark = 2130837511;
        public static final int common_signin_btn_icon_focus_light = 2130837512;
        public static final int common_signin_btn_icon_light = 2130837513;
        public static final int common_signin_btn_icon_normal_dark = 2130837514;
        public static final int common_signin_btn_icon_normal_light = 2130837515;
        public static final int common_signin_btn_icon_pressed_dark = 2130837516;
        public static final int common_signin_btn_icon_pressed_light = 2130837517;
        public static final int common_signin_btn_text_dark = 2130837518;
        public static final int common_signin_btn_text_disabled_dark = 2130837519;
        public static final int common_signin_btn_text_disabled_focus_dark = 2130837520;
        public static final int common_signin_btn_text_disabled_focus_light = 2130837521;
        public static final int common_signin_btn_text_disabled_light = 2130837522;
        public static final int common_signin_btn_text_focus_dark = 2130837523;
        public static final int common_signin_btn_text_focus_light = 2130837524;
        public static final int common_signin_btn_text_light = 2130837525;
        public static final int common_signin_btn_text_normal_dark = 2130837526;
        public static final int common_signin_btn_text_normal_light = 2130837527;
        public static final int common_signin_btn_text_pressed_dark = 2130837528;
        public static final int common_signin_btn_text_pressed_light = 2130837529;
        public static final int focused = 2130837546;
        public static final int ic_action_camera = 2130837530;
        public static final int ic_action_fondo = 2130837531;
        public static final int ic_action_hardware_phone_android = 2130837532;
        public static final int ic_action_left = 2130837533;
        public static final int ic_action_notification_adb = 2130837534;
        public static final int ic_action_right = 2130837535;
        public static final int ic_action_sd = 2130837536;
        public static final int ic_action_social_share = 2130837537;
        public static final int ic_action_web = 2130837538;
        public static final int ic_launcher = 2130837539;
        public static final int ic_plusone_medium_off_client = 2130837540;
        public static final int ic_plusone_small_off_client = 2130837541;
        public static final int ic_plusone_standard_off_client = 2130837542;
        public static final int ic_plusone_tall_off_client = 2130837543;
        public static final int icono72 = 2130837544;
        public static final int playstore512 = 2130837545;
        public static final int selected = 2130837547;
    }

    public static final class id {
        public static final int LinearLayout1 = 2131427343;
        public static final int action_compartir = 2131427348;
        public static final int adjust_height = 2131427328;
        public static final int adjust_width = 2131427329;
        public static final int bannerLayout = 2131427333;
        public static final int button1 = 2131427338;
        public static final int button2 = 2131427339;
        public static final int button3 = 2131427340;
        public static final int calificar = 2131427347;
        public static final int gridview = 2131427334;
        public static final int ic_action_sd = 2131427349;
        public static final int imageView1 = 2131427344;
        public static final int imageViewTatuaje = 2131427336;
        public static final int imagenProgressBar = 2131427335;
        public static final int miniaturaCategoriaImageView = 2131427341;
        public static final int noHayMasTatuajesTextView = 2131427337;
        public static final int nombreCategoriaTextView = 2131427342;
        public static final int none = 2131427330;
        public static final int pager = 2131427331;
        public static final int pager_title_strip = 2131427332;
        public static final int progressBar1 = 2131427346;
        public static final int textViewFrase = 2131427345;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131296256;
    }

    public static final class layout {
        public static final int layout_categorias_activity = 2130903040;
        public static final int layout_fragment_categorias = 2130903041;
        public static final int layout_mostrar_tatuaje = 2130903042;
        public static final int list_item_categoria = 2130903043;
        public static final int list_item_imagen = 2130903044;
        public static final int splash_screen = 2130903045;
    }

    public static final class menu {
        public static final int main = 2131361792;
        public static final int main2 = 2131361793;
    }

    public static final class raw {
        public static final int gtm_analytics = 2130968576;
    }

    public static final class string {
        public static final int accept = 2131034140;
        public static final int action_settings = 2131034141;
        public static final int app_name = 2131034142;
        public static final int common_android_wear_notification_needs_update_text = 2131034112;
        public static final int common_android_wear_update_text = 2131034113;
        public static final int common_android_wear_update_title = 2131034114;
        public static final int common_google_play_services_enable_button = 2131034115;
        public static final int common_google_play_services_enable_text = 2131034116;
        public static final int common_google_play_services_enable_title = 2131034117;
        public static final int common_google_play_services_error_notification_requested_by_msg = 2131034118;
        public static final int common_google_play_services_install_button = 2131034119;
        public static final int common_google_play_services_install_text_phone = 2131034120;
        public static final int common_google_play_services_install_text_tablet = 2131034121;
        public static final int common_google_play_services_install_title = 2131034122;
        public static final int common_google_play_services_invalid_account_text = 2131034123;
        public static final int common_google_play_services_invalid_account_title = 2131034124;
        public static final int common_google_play_services_needs_enabling_title = 2131034125;
        public static final int common_google_play_services_network_error_text = 2131034126;
        public static final int common_google_play_services_network_error_title = 2131034127;
        public static final int common_google_play_services_notification_needs_installation_title = 2131034128;
        public static final int common_google_play_services_notification_needs_update_title = 2131034129;
        public static final int common_google_play_services_notification_ticker = 2131034130;
        public static final int common_google_play_services_unknown_issue = 2131034131;
        public static final int common_google_play_services_unsupported_text = 2131034132;
        public static final int common_google_play_services_unsupported_title = 2131034133;
        public static final int common_google_play_services_update_button = 2131034134;
        public static final int common_google_play_services_update_text = 2131034135;
        public static final int common_google_play_services_update_title = 2131034136;
        public static final int common_open_on_phone = 2131034137;
        public static final int common_signin_button_text = 2131034138;
        public static final int common_signin_button_text_long = 2131034139;
        public static final int compartir = 2131034143;
        public static final int create_calendar_message = 2131034144;
        public static final int create_calendar_title = 2131034145;
        public static final int decline = 2131034146;
        public static final int descripcionImagenTwitter = 2131034147;
        public static final int descripcionLogo = 2131034148;
        public static final int elegirCategoria = 2131034149;
        public static final int noHayMasTatuajes = 2131034150;
        public static final int store_picture_message = 2131034151;
        public static final int store_picture_title = 2131034152;
        public static final int title_activity_mostrar_frase = 2131034153;
        public static final int verAnterior = 2131034154;
        public static final int verSiguiente = 2131034155;
        public static final int volver = 2131034156;
        public static final int web = 2131034157;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = {2130771968, 2130771969, 2130771970};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] LoadingImageView = {2130771971, 2130771972, 2130771973};
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131099648;
        public static final int AppTheme = 2131099649;
        public static final int Theme_IAPTheme = 2131099650;
    }

    public static final class color {
        public static final int Amarillo = 2131230720;
        public static final int Azul = 2131230721;
        public static final int AzulClaro = 2131230722;
        public static final int Azul_frases = 2131230723;
        public static final int Blanco = 2131230724;
        public static final int BlancoAmarillo = 2131230725;
        public static final int BlancoAzul = 2131230726;
        public static final int BlancoOcre = 2131230727;
        public static final int BlancoRosa = 2131230728;
        public static final int BlancoVerde = 2131230729;
        public static final int Cabecera_twitter = 2131230730;
        public static final int FondoWhatsapp = 2131230731;
        public static final int Fondo_twitter = 2131230732;
        public static final int Gris = 2131230733;
        public static final int Marron = 2131230734;
        public static final int Naranja = 2131230735;
        public static final int Negro = 2131230736;
        public static final int Rojo = 2131230737;
        public static final int RojoClaro = 2131230738;
        public static final int RojoOscuro = 2131230739;
        public static final int Rosa = 2131230740;
        public static final int RosaClaro = 2131230741;
        public static final int Transparente = 2131230742;
        public static final int Verde = 2131230743;
        public static final int VerdeClaro = 2131230744;
        public static final int VerdeOscuro = 2131230745;
        public static final int VerdeWhatsapp = 2131230746;
        public static final int Violeta = 2131230747;
        public static final int black_overlay = 2131230748;
        public static final int common_action_bar_splitter = 2131230749;
        public static final int common_signin_btn_dark_text_default = 2131230750;
        public static final int common_signin_btn_dark_text_disabled = 2131230751;
        public static final int common_signin_btn_dark_text_focused = 2131230752;
        public static final int common_signin_btn_dark_text_pressed = 2131230753;
        public static final int common_signin_btn_default_background = 2131230754;
        public static final int common_signin_btn_light_text_default = 2131230755;
        public static final int common_signin_btn_light_text_disabled = 2131230756;
        public static final int common_signin_btn_light_text_focused = 2131230757;
        public static final int common_signin_btn_light_text_pressed = 2131230758;
        public static final int common_signin_btn_text_dark = 2131230761;
        public static final int common_signin_btn_text_light = 2131230762;
        public static final int marronclaro = 2131230759;
        public static final int marronoscuro = 2131230760;
    }
}
