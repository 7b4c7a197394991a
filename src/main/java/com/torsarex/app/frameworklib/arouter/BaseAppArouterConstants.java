/*
 * Defines the route-group names for the app's feature modules, each paired with a path prefix made
 * of a slash followed by the name. For example, "/" + "UserLib" gives "/UserLib". Every path
 * except the bidding one is built from its name constant, so renaming such a group means editing
 * only the name. All fields are static final Strings set from constant expressions, which makes
 * them compile-time constants that the Java compiler copies into each class that uses them. A
 * changed value therefore reaches another module only after that module is recompiled. The strings
 * are compared exactly as written, so case matters: the equipment group is lowercase "equipment"
 * while the others start with a capital, and "/equipment" would not match "/Equipment". The
 * live-stream and technician name constants carry a double underscore, which code referring to
 * them must repeat.
 */
package com.torsarex.app.frameworklib.arouter;

/**
 * Module模块实施路由常量
 */
public class BaseAppArouterConstants {

    /**
     * 路由组：公用模块组名称
     */
    public static final String AROUTER_GROUP_MODULE_COMMON_NAME = "Common";

    /**
     * 路由组：OA办公系统模块组名称
     */
    public static final String AROUTER_GROUP_OA_NAME = "OA";

    /**
     * 路由组：CommonLib模块组名称
     */
    public static final String AROUTER_GROUP_MODULE_COMMONLIB_NAME = "CommonLib";

    /**
     * 路由组：用户模块组名称
     */
    public static final String AROUTER_GROUP_MODULE_USERLIB_NAME = "UserLib";

    /**
     * 路由组：IM模块组名称
     */
    public static final String AROUTER_GROUP_MODULE_IMLIB_NAME = "ImLib";



    /**
     * 路由组：设备业务模块组名称
     */
    public static final String AROUTER_GROUP_MODULE_EQUIPMENT_NAME = "equipment";

    /**
     * 路由组：杂志模块组名称
     */
    public static final String AROUTER_GROUP_MODULE_MAGAZINE_NAME = "Magazine";

    /**
     * 路由组：分享组名称
     */
    public static final String AROUTER_GROUP_MODULE_SHARELIB_NAME = "ShareLib";

    /**
     * 路由组：行业模块组名称
     */
    public static final String AROUTER_GROUP_MODULE_INDUSTRYLIB_NAME = "IndustryLib";

    /**
     * 路由组：广场模块组名称
     */
    public static final String AROUTER_GROUP_MODULE_SQUARELIB_NAME = "SquareLib";

    /**
     * 路由组：期刊模块组名称
     */
    public static final String AROUTER_GROUP_MODULE_JOURNALLIB_NAME = "JournalLib";

    /**
     * 路由组：PDF
     */
    public static final String AROUTER_GROUP_MODULE_PDFLIB_NAME = "PdfLib";

    /**
     * 路由组：LIVESTREAM
     */
    public static final String AROUTER_GROUP_MODULE_LIVESTREAMLIB__NAME = "LiveStreamLib";


    /**
     * 路由组：TECHNICIAN
     */
    public static final String AROUTER_GROUP_MODULE_TECHNICIANLIB__NAME = "TechnicianLib";


    /**
     * 路由组：公用模块组名称 路径地址
     */
    public static final String AROUTER_GROUP_MODULE_COMMON_PATH = "/" + AROUTER_GROUP_MODULE_COMMON_NAME;

    /**
     * 路由组：OA办公系统模块组名称 路径地址
     */
    public static final String AROUTER_GROUP_OA_PATH = "/" + AROUTER_GROUP_OA_NAME;

    /**
     * 路由组：CommonLib模块组名称 路径地址
     */
    public static final String AROUTER_GROUP_MODULE_COMMONLIB_PATH = "/" + AROUTER_GROUP_MODULE_COMMONLIB_NAME;

    /**
     * 路由组：用户模块组名称 路径地址
     */
    public static final String AROUTER_GROUP_MODULE_USERLIB_PATH = "/" + AROUTER_GROUP_MODULE_USERLIB_NAME;

    /**
     * 路由组：IM模块组名称 路径地址
     */
    public static final String AROUTER_GROUP_MODULE_IMLIB_PATH = "/" + AROUTER_GROUP_MODULE_IMLIB_NAME;


    /**
     * 路由组：设备业务模块组名称 路径地址
     */
    public static final String AROUTER_GROUP_MODULE_EQUIPMENT_PATH = "/" + AROUTER_GROUP_MODULE_EQUIPMENT_NAME;

    /**
     * 路由组：杂志模块组名称 路径地址
     */
    public static final String AROUTER_GROUP_MODULE_MAGAZINE_PATH = "/" + AROUTER_GROUP_MODULE_MAGAZINE_NAME;

    /**
     * 路由组：行业模块组名称 路径地址
     */
    public static final String AROUTER_GROUP_MODULE_INDUSTRYLIB_PATH = "/" + AROUTER_GROUP_MODULE_INDUSTRYLIB_NAME;

    /**
     * 路由组：招标模块组
     */
    public static final String AROUTER_GROUP_BID_PATH = "/" + "Bidding";  //招标和商机
    /**
     * Unlike every other group, the bidding path above is built from its own "Bidding" literal
     * rather than from this constant. Today the two give "/Bidding" and "Bidding", which follows
     * the slash-plus-name pattern, but they agree only while both literals stay identical.
     * Renaming this group means editing both lines, or the path and the group name will drift
     * apart.
     */
    public static final String AROUTER_GROUP_BID_NAME = "Bidding";


    /**
     * 路由组：广场模块组 路径地址
     */
    public static final String AROUTER_GROUP_MODULE_SQUARELIB_PATH = "/" + AROUTER_GROUP_MODULE_SQUARELIB_NAME;

    /**
     * 路由组：期刊模块组 路径地址
     */
    public static final String AROUTER_GROUP_MODULE_JOURNALLIB_PATH = "/" + AROUTER_GROUP_MODULE_JOURNALLIB_NAME;



    /**
     * 路由组：分享模块组 路径地址
     */
    public static final String AROUTER_GROUP_MODULE_SHARELIB_PATH = "/" + AROUTER_GROUP_MODULE_SHARELIB_NAME;


    /**
     * 路由组：PDF模块组 路径地址
     */
    public static final String AROUTER_GROUP_MODULE_PDFLIB_PATH = "/" + AROUTER_GROUP_MODULE_PDFLIB_NAME;


    /**
     * 路由组：LIVESTREAM模块组 路径地址
     */
    public static final String AROUTER_GROUP_MODULE_LIVESTREAMLIB_PATH = "/" + AROUTER_GROUP_MODULE_LIVESTREAMLIB__NAME;


    /**
     * 路由组：TECHNICIAN
     */
    public static final String AROUTER_GROUP_MODULE_TECHNICIANLIB_PATH = "/" + AROUTER_GROUP_MODULE_TECHNICIANLIB__NAME;


    /**
     * 路由组：帮助模块组名称
     */
    public static final String AROUTER_GROUP_MODULE_HELPLIB_NAME = "HelpLib";

    /**
     * 路由组：帮助模块组 路径地址
     */
    public static final String AROUTER_GROUP_MODULE_HELPLIB_PATH = "/" + AROUTER_GROUP_MODULE_HELPLIB_NAME;


    /**
     * 路由组：CoinmarketLib模块组名称
     */
    public static final String AROUTER_GROUP_MODULE_COINMARKETLIB_NAME = "CoinmarketLib";

    /**
     * 路由组：CoinmarketLib模块组 路径地址
     */
    public static final String AROUTER_GROUP_MODULE_COINMARKETLIB_PATH = "/" + AROUTER_GROUP_MODULE_COINMARKETLIB_NAME;


    /**
     * 路由组：配件商城模块组名称
     */
    public static final String AROUTER_GROUP_MODULE_PARTSMARKETLIB_NAME = "PartsMarketLib";
    /**
     * 路由组：配件商城模块组 路径地址
     */
    public static final String AROUTER_GROUP_MODULE_PARTSMARKETLIB_PATH = "/" + AROUTER_GROUP_MODULE_PARTSMARKETLIB_NAME;


    /**
     * 路由组：医疗专业人员
     */
    public static final String AROUTER_GROUP_MODULE_MEDICALPROFESSIONALSLIB_NAME = "MedicalProfessionalsLib";
    /**
     * 路由组：医疗专业人员 路径地址
     */
    public static final String AROUTER_GROUP_MODULE_MEDICALPROFESSIONALSLIB_PATH = "/" + AROUTER_GROUP_MODULE_MEDICALPROFESSIONALSLIB_NAME;


    /**
     * 路由组：分析模块组名称
     */
    public static final String AROUTER_GROUP_MODULE_ANALYSISLIB_NAME = "AnalysisLib";
    /**
     * 路由组：分析模块组 路径地址
     */
    public static final String AROUTER_GROUP_MODULE_ANALYSISLIB_PATH = "/" + AROUTER_GROUP_MODULE_ANALYSISLIB_NAME;

    /**
     * 路由组：设备模块组名称
     */
    public static final String AROUTER_GROUP_MODULE_DEVICELIB_NAME = "DeviceLib";
    /**
     * 路由组：设备模块组 路径地址
     */
    public static final String AROUTER_GROUP_MODULE_DEVICELIB_PATH = "/" + AROUTER_GROUP_MODULE_DEVICELIB_NAME;

    /**
     * 路由组：支付模块组名称
     */
    public static final String AROUTER_GROUP_MODULE_PAYLIB_NAME = "PayLib";
    /**
     * 路由组：支付模块组 路径地址
     */
    public static final String AROUTER_GROUP_MODULE_PAYLIB_PATH = "/" + AROUTER_GROUP_MODULE_PAYLIB_NAME;
    /**
     * 路由组：课堂模块组名称
     */
    public static final String AROUTER_GROUP_MODULE_CLASSROOMLIB_NAME = "ClassroomLib";
    /**
     * 路由组：课堂模块组 路径地址
     */
    public static final String AROUTER_GROUP_MODULE_CLASSROOMLIB_PATH = "/" + AROUTER_GROUP_MODULE_CLASSROOMLIB_NAME;


}
