package com.torsarex.app.paylib;

//CHECKSTYLE:OFF
public final class R {
	private R() { }

	public static final class drawable{
		private drawable() { }

		public static final int pay_alipay = 2131233600;
		public static final int pay_arrow_right_gray = 2131233601;
		public static final int pay_titlebar_left = 2131233617;
		public static final int pay_view_clickble_globle_round = 2131233618;
		public static final int pay_watchat = 2131233619;
		public static final int paylib_bg = 2131233620;
		public static final int paylib_btn_shap = 2131233621;
		public static final int paylib_fail = 2131233622;
		public static final int paylib_success = 2131233623;
	}
	public static final class id{
		private id() { }

		public static final int title_back = 2131302764;
		public static final int title_text = 2131302797;
		public static final int title_right_text = 2131302788;
		public static final int pay = 2131301225;
		public static final int cancel = 2131296881;
		public static final int paytype = 2131301243;
		public static final int ordername = 2131301141;
		public static final int orderno = 2131301142;
		public static final int orderprice = 2131301143;
		public static final int status = 2131302466;
		public static final int paytime = 2131301241;
		public static final int paytimelayout = 2131301242;
		public static final int payment_weixin = 2131301239;
		public static final int payment_zhifubao = 2131301240;
		public static final int paylib_img_state = 2131301234;
		public static final int llayout = 2131300639;
		public static final int diving_line = 2131297496;
	}
	public static final class layout{
		private layout() { }

		public static final int activity_select_payment = 2131493376;
		public static final int activity_orderpay = 2131493254;
	}
	public static final class string{
		private string() { }

		public static final int pay_title = 2131755785;
		public static final int pay_price_prefix = 2131755779;
		public static final int pay_status_ing = 2131755781;
		public static final int pay_status_success = 2131755784;
		public static final int pay_status_fail = 2131755780;
		public static final int pay_status_retry = 2131755783;
		public static final int pay_status_querenzhong = 2131755782;
	}
}
