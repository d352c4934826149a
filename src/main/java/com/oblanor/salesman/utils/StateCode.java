/*
 * Translates numeric and string codes from order, borrower-profile, account, red-packet and
 * message data into display labels, drawable or mipmap resource ids, or direct TextView updates
 * for list items. Every method is static and keeps no state: each call builds its own local
 * HashMap or runs a switch, so nothing is shared between calls and no call order is needed. Two
 * fallback styles coexist. Switch-based lookups return a preset default (a fixed label, an empty
 * string, 0, -1 or a default resource), while HashMap-based lookups return null for unknown keys,
 * and the int-returning ones then fail when unboxing. The package-order and exclusive-order
 * helpers each come as background, image and text methods that take the same status codes and pick
 * matching active or finished variants for the same inputs.
 */
package com.oblanor.salesman.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.oblanor.salesman.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static lookup helpers; it has no fields, and callers use it without creating an
 * instance.
 */
public class StateCode {
    /**
     * Returns the occupation label for a job code, or null when the code is not one of -1, 1, 2, 3
     * or 4.
     */
    public static String getJob(int id) {
        // The raw map is rebuilt on every call, so each lookup allocates a fresh HashMap with five
        // entries before reading one.
        Map map = new HashMap<>();
        map.put(1, "上班");
        map.put(2, "做生意");
        // Code -1 maps to an empty string, which differs from an unknown code such as 5, where get
        // finds no key and returns null.
        map.put(-1,"");
        map.put(3,  "电商卖家");
        map.put(4,  "自由职业");
        return (String) map.get(id);

    }

    /**
     * 根据是否接单得到对应的图标
     */
    public static int getIsApplying(int state) {
        // Callers must pass 0 or 1; any other state makes map.get return null, and the cast to int
        // then throws a NullPointerException while unboxing.
        Map map = new HashMap<>();
        map.put(1, R.mipmap.to_take_light);
        map.put(0, R.mipmap.to_take_dark);
        return (int) map.get(state);

    }

    /**
     * 1 可申请  0  已接单
     */
    public static int getIsApplyingBackground(int state) {
        // Uses the same 1/0 encoding as getIsApplying, so the icon and the bottom background for
        // one item come from the same state value; any other value throws a NullPointerException
        // at the unboxing cast on the return line.
        Map map = new HashMap<>();
        map.put(1, R.drawable.shape_item_grap_bill_bottom_background);
        map.put(0, R.drawable.shape_item_grap_bill_finished_bottom_background);
        return (int) map.get(state);

    }


    /**
     * Keys -1 through 6 each give the heading of one filter section, with -1 for the order price
     * and 0 for the loan amount; an id outside that range returns null.
     */
    public static String getFilterTitle(int id) {
        Map map = new HashMap<>();
        map.put(-1, "订单价格(元)");
        map.put(0, "贷款金额(元)");
        map.put(1, "用户职业");
        map.put(2, "社保要求");
        map.put(3, "有无车产");
        map.put(4, "有无房产");
        map.put(5, "微粒贷");
        map.put(6, "芝麻分");
        return (String) map.get(id);

    }


    /**
     * Codes 1 to 4 select a marital-status label; 0, negatives and anything above 4 fall through
     * to default and keep the preset unknown label.
     */
    public static String getMaritalStatus(int id) {
        String result = "未知";
        switch (id) {
            case 1:
                result = "未婚";
                break;
            case 2:
                result = "已婚";
                break;
            case 3:
                result = "离异";
                break;
            case 4:
                result = "丧偶";
                break;
            default:
                break;
        }
        return result;
    }


    /**
     * Codes 1 to 6 run from the highest education level down to the lowest; for example 2 gives
     * the bachelor label, while 0 or 7 keep the unknown label.
     */
    public static String getEducation(int id) {
        String result = "未知";
        switch (id) {
            case 1:
                result = "研究生及以上";
                break;
            case 2:
                result = "本科";
                break;
            case 3:
                result = "大专";
                break;
            case 4:
                result = "中专";
                break;
            case 5:
                result = "高中";
                break;
            case 6:
                result = "初中及以下";
                break;
            default:
                break;
        }
        return result;
    }


    /**
     * Codes 1 to 5 select ascending day ranges of the longest overdue period, e.g. 3 gives
     * "31-60天"; any other code keeps the unknown label.
     */
    public static String getMaxOverdue(int id) {
        String result = "未知";
        switch (id) {
            case 1:
                result = "0天";
                break;
            case 2:
                result = "1-30天";
                break;
            case 3:
                result = "31-60天";
                break;
            case 4:
                result = "61-90天";
                break;
            case 5:
                result = "91天及以上";
                break;
            default:
                break;
        }
        return result;
    }


    /**
     * Maps codes 1 to 3 to a count range of overdue occurrences in the last half year; other codes
     * keep the unknown label.
     */
    public static String halfYearOverdue(int id) {
        String result = "未知";
        switch (id) {
            case 1:
                result = "0次";
                break;
            case 2:
                result = "1-5次";
                break;
            case 3:
                result = "6次以上";
                break;
            default:
                break;
        }
        return result;
    }


    /**
     * Maps codes 1 to 4 to count ranges of credit checks in the last half year; other codes keep
     * the unknown label.
     */
    public static String halfYearChecks(int id) {
        String result = "未知";
        switch (id) {
            case 1:
                result = "0次";
                break;
            case 2:
                result = "1-5次";
                break;
            case 3:
                result = "6-12次以上";
                break;
            case 4:
                result = "13次以上";
                break;
            default:
                break;
        }
        return result;

    }


    /**
     * Maps codes 1 to 3 to ranges of months at the current job; other codes keep the unknown
     * label.
     */
    public static String workTime(int id) {
        String result = "未知";
        switch (id) {
            case 1:
                result = "0-6月";
                break;
            case 2:
                result = "6-12月";
                break;
            case 3:
                result = "12月以上";
                break;
            default:
                break;
        }
        return result;
    }


    /**
     * Returns a boxed Integer, the index position for the letters A, B and C (0, 1 and 2); any
     * other string, including null because HashMap accepts a null key, returns null, so a caller
     * assigning the result to an int would throw.
     */
    public static Integer getRedBagType(String id) {
        Map map = new HashMap<>();
        //返回索引位置
        map.put("A", 0);
        map.put("B", 1);
        map.put("C", 2);
        return (Integer) map.get(id);
    }

    /**
     * Codes 1 to 4 select an employer-type label; other codes keep the unknown label.
     */
    public static String getCompanyType(int id) {
        String result = "未知";
        switch (id) {
            case 1:
                result = "机关事业单位";
                break;
            case 2:
                result = "国企";
                break;
            case 3:
                result = "私企";
                break;
            case 4:
                result = "上市公司";
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Code 1 is card payroll, 2 is cash and 3 is both; other codes keep the unknown label.
     */
    public static String getSalaryMethod(int id) {
        String result = "未知";
        switch (id) {
            case 1:
                result = "打卡";
                break;
            case 2:
                result = "现金";
                break;
            case 3:
                result = "都有";
                break;
            default:
                break;
        }
        return result;
    }


    /**
     * Only codes 1 and 2 are recognised, giving the six-consecutive-months and under-six-months
     * labels; anything else keeps the unknown label.
     */
    public static String getSalaryLength(int id) {
        String result = "未知";
        switch (id) {
            case 1:
                result = "连续6个月";
                break;
            case 2:
                result = "不满六个月";
                break;
            default:
                break;
        }
        return result;

    }


    /**
     * The four codes combine two choices: 1 and 2 are the current work city and 3 and 4 another
     * city, while odd codes mean the company pays and even codes the individual pays.
     */
    public static String getSocialSecurityMethod(int id) {
        String result = "未知";
        switch (id) {
            case 1:
                result = "在现工作城市，公司缴纳";
                break;
            case 2:
                result = "在现工作城市，个人缴纳";
                break;
            case 3:
                result = "在其他城市，公司缴纳";
                break;
            case 4:
                result = "在其他城市，个人缴纳";
                break;
            default:
                break;
        }
        return result;
    }


    /**
     * Unlike most lookups here, 0 is a valid code meaning none; 1 and 2 both mean insured, split
     * by whether payments in the last half year were continuous.
     */
    public static String hasSocialSecurity(int id) {
        String result = "未知";
        switch (id) {
            case 0:
                result = "无";
                break;
            case 1:
                result = "有，近半年连续缴纳";
                break;
            case 2:
                result = "有，近半年有中断";
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Codes 1 to 4 name the holder of the house, from the person themself through spouse and
     * parents to other; other codes keep the unknown label.
     */
    public static String houseOwner(int id) {
        String result = "未知";
        switch (id) {
            case 1:
                result = "本人";
                break;
            case 2:
                result = "配偶";
                break;
            case 3:
                result = "父母";
                break;
            case 4:
                result = "其他";
                break;
            default:
                break;
        }
        return result;
    }


    /**
     * Switches on a String code, so the codes are compared with equals; a null id throws a
     * NullPointerException before any case is checked, as Java does for a string switch.
     */
    public static String getHousePropertyRightsType(String id) {
        String result = "未知";
        switch (id) {
            case "1":
                result = "商品房";
                break;
            case "2":
                result = "小产权";
                break;
            case "3":
                result = "无产权";
                break;
            default:
                break;
        }
        return result;
    }


    /**
     * Also takes String codes "1" to "3", but unlike getHousePropertyRightsType an unknown code
     * returns null instead of the unknown label.
     */
    public static String houseStatus(String id) {
        Map map = new HashMap<>();
        map.put("1", "按揭");
        map.put("2", "全款");
        map.put("3", "其他");
        return (String) map.get(id);
    }

    /**
     * Picks a status icon from a main status and a sub status; the result is 0 when no icon
     * applies, so callers must treat 0 as no image.
     */
    public static int getMyOrderStatus(int currentStatus, int subStatus) {
        int drawableId = 0;
        switch (currentStatus) {
            case 1:
                // Under main status 1, sub statuses -5 and -4 get the same dark icon that main
                // status 4 uses, and every other sub status gets the light one.
                if (subStatus == -5 || subStatus == -4) {
                    drawableId = R.mipmap.to_take_dark;
                } else {
                    drawableId = R.mipmap.to_take_light;
                }
                break;
            case 2:
                drawableId = R.mipmap.feedback;
                break;
            case 3:
                // Worked cases for main status 3: sub 4 gives success, 5 gives failed, -4 gives
                // cancel, and any other sub such as 1 gives 0.
                if (subStatus == 4) {
                    drawableId = R.mipmap.success;
                } else if (subStatus == 5) {
                    drawableId = R.mipmap.failed;
                } else if (subStatus == -4) {
                    drawableId = R.mipmap.cancel;
                } else {
                    drawableId = 0;
                }
                break;
            case 4:
                drawableId = R.mipmap.to_take_dark;
                break;
            // Main statuses other than 1 to 4, for example 0, give 0.
            default:
                drawableId = 0;
                break;
        }
        return drawableId;

    }


    //订单类型
    public static String getBorrowOrderType(int type, boolean allItem) {
        String result = "";
        switch (type) {
            case 0:
                result = "房押";
                break;
            case 1:
                result = "车押";
                break;
            case 2:
                result = "信用贷";
                break;
            case 3:
                result = "急用钱";
                break;
            case -1:
                result = "零用贷";
                break;
            case -2:
                result = "认证贷";
                break;
            case -6:
                result = "网贷";
                break;
            case 4:
                // Only code 4 depends on allItem: with allItem true it shows the other label, with
                // false it shows the same label as -6, so both -6 and 4 read alike in that mode.
                result = allItem ? "其他" : "网贷";
                break;
            default:
                break;
        }
        return result;
    }


    /**
     * Chooses a package-order bottom background; each order type uses its own pair of isApplying
     * codes, 0 and -1 for type 1 and 1 and -3 for type 2.
     */
    public static int getPackageOrderBackground(int isApplying, int type) {
        int result = 0;
        // A known type whose isApplying is not one of its two codes returns 0, e.g. type 1 with
        // isApplying 1.
        switch (type) {
            case 1:
                if (isApplying == 0) {
                    result = R.drawable.shape_item_grap_bill_bottom_background;
                } else if (isApplying == -1) {
                    result = R.drawable.shape_item_grap_bill_finished_bottom_background;
                }
                break;
            case 2:
                if (isApplying == 1) {
                    result = R.drawable.shape_item_grap_bill_bottom_background;
                } else if (isApplying == -3) {
                    result = R.drawable.shape_item_grap_bill_finished_bottom_background;
                }
                break;
            default:
                // Every other type gets the finished background whatever isApplying is, e.g. type
                // 3 with isApplying 0.
                result = R.drawable.shape_item_grap_bill_finished_bottom_background;

                break;
        }
        return result;
    }

    /**
     * Picks the package-order list icon: type and isApplying decide between the nor and finish
     * variants, using the same code pairs as getPackageOrderBackground, and creditType decides
     * which picture.
     */
    public static int getPackageOrderImg(int isApplying, int type, int creditType) {
        int result = 0;
        switch (type) {
            case 1:
                if (isApplying == 0) {
                    // The inner switches have no default, so an unknown creditType such as 5
                    // leaves the result at 0, as does a known type with an isApplying outside its
                    // pair.
                    switch (creditType) {
                        case 0:
                            // Worked case: type 1, isApplying 0, creditType 2 reaches here and
                            // then returns list_credit_nor_android.
                            result = R.mipmap.list_house_nor_android;
                            break;
                        case 1:
                            result = R.mipmap.list_car_nor_android;
                            break;
                        case 2:
                            result = R.mipmap.list_credit_nor_android;
                            break;
                        case 3:
                            result = R.mipmap.list_eager_nor_android;
                            break;
                        case -1:
                            result = R.mipmap.list_zero_nor_android;
                            break;
                        case -2:
                            result = R.mipmap.list_certify_nor_android;
                            break;
                        case -6:
                            result = R.mipmap.list_net_nor_android;
                            break;
                        case 4:
                            result = R.mipmap.list_other_nor_android;
                            break;
                    }
                } else if (isApplying == -1) {
                    // Worked case: type 1, isApplying -1, creditType -6 returns
                    // list_net_finish_android.
                    switch (creditType) {

                        case 0:
                            result = R.mipmap.list_house_finish_android;
                            break;
                        case 1:
                            result = R.mipmap.list_car_finish_android;
                            break;
                        case 2:
                            result = R.mipmap.list_credit_finish_android;
                            break;
                        case 3:
                            result = R.mipmap.list_eager_finish_android;
                            break;
                        case -1:
                            result = R.mipmap.list_zero_finish_android;
                            break;
                        case -2:
                            result = R.mipmap.list_certify_finish_android;
                            break;
                        case -6:
                            result = R.mipmap.list_net_finish_android;
                            break;
                        case 4:
                            result = R.mipmap.list_other_finish_android;
                            break;
                    }
                }
                break;
            case 2:
                if (isApplying == 1) {
                    switch (creditType) {
                        case 0:
                            result = R.mipmap.list_house_nor_android;
                            break;
                        case 1:
                            result = R.mipmap.list_car_nor_android;
                            break;
                        case 2:
                            result = R.mipmap.list_credit_nor_android;
                            break;
                        case 3:
                            result = R.mipmap.list_eager_nor_android;
                            break;
                        case -1:
                            result = R.mipmap.list_zero_nor_android;
                            break;
                        case -2:
                            result = R.mipmap.list_certify_nor_android;
                            break;
                        case -6:
                            result = R.mipmap.list_net_nor_android;
                            break;
                        case 4:
                            result = R.mipmap.list_other_nor_android;
                            break;
                    }
                } else if (isApplying == -3) {
                    switch (creditType) {
                        case 0:
                            result = R.mipmap.list_house_finish_android;
                            break;
                        case 1:
                            result = R.mipmap.list_car_finish_android;
                            break;
                        case 2:
                            result = R.mipmap.list_credit_finish_android;
                            break;
                        case 3:
                            result = R.mipmap.list_eager_finish_android;
                            break;
                        case -1:
                            result = R.mipmap.list_zero_finish_android;
                            break;
                        case -2:
                            result = R.mipmap.list_certify_finish_android;
                            break;
                        case -6:
                            result = R.mipmap.list_net_finish_android;
                            break;
                        case 4:
                            result = R.mipmap.list_other_finish_android;
                            break;
                    }
                }
                break;
            default:
                // For other types isApplying is ignored and only the finish variant is chosen from
                // creditType.
                switch (creditType) {
                    case 0:
                        result = R.mipmap.list_house_finish_android;
                        break;
                    case 1:
                        result = R.mipmap.list_car_finish_android;
                        break;
                    case 2:
                        result = R.mipmap.list_credit_finish_android;
                        break;
                    case 3:
                        result = R.mipmap.list_eager_finish_android;
                        break;
                    case -1:
                        result = R.mipmap.list_zero_finish_android;
                        break;
                    case -2:
                        result = R.mipmap.list_certify_finish_android;
                        break;
                    case -6:
                        result = R.mipmap.list_net_finish_android;
                        break;
                    case 4:
                        result = R.mipmap.list_other_finish_android;
                        break;
                }
                break;
        }
        return result;
    }

    /**
     * Writes the action label and the right-hand arrow straight onto the given TextView instead of
     * returning a value, using the same type and isApplying code pairs as the other package-order
     * helpers.
     */
    public static void getPackageOrderText(Context context, TextView holder, int isApplying, int type) {
        String result = null;
        switch (type) {
            case 1:
                if (isApplying == 0) {
                    // Type 1 with isApplying 0 is the takeable state, so it alone in this type
                    // gets the arrow icon.
                    result = "去接单";
                    //大图标
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_go);
                    // setCompoundDrawables draws the drawable at its own bounds, so without
                    // setBounds the icon would have zero size; the bounds are set to its minimum
                    // width and height.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    // The icon goes in the right-hand slot; the null arguments clear the left, top
                    // and bottom slots.
                    holder.setCompoundDrawables(null, null, drawable, null);

                } else if (isApplying == -1) {
                    result = "已失效";
                    // Clearing all four slots removes an arrow that an earlier call may have put
                    // on this same view.
                    holder.setCompoundDrawables(null, null, null, null);
                }
                break;
            case 2:
                if (isApplying == 1) {
                    result = "去反馈";
                    //大图标
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_go);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.setCompoundDrawables(null, null, drawable, null);
                } else if (isApplying == -3) {
                    result = "换单中";
                    holder.setCompoundDrawables(null, null, null, null);
                }
                break;
            // Any type other than 1 or 2 shows a final result label for isApplying 2, -2 or -4,
            // always without an icon.
            default:
                if (isApplying == 2) {
                    result = "下款成功";
                    holder.setCompoundDrawables(null, null, null, null);
                } else if (isApplying == -2) {
                    result = "下款失败";
                    holder.setCompoundDrawables(null, null, null, null);
                } else if (isApplying == -4) {
                    result = "换单成功";
                    holder.setCompoundDrawables(null, null, null, null);
                }
                break;

        }
        // If no branch matched, for example type 1 with isApplying 1, result is still null when
        // passed to setText and the view's compound drawables are left as they were.
        holder.setText(result);

    }

    /**
     * Chooses the exclusive-order bottom background, starting from the yellow VIP button shape,
     * which is kept whenever isVip is 1 in order types 1 and 2.
     */
    public static int getExclusiveOrderBackground(int currentStatus, int isApplying, int isVip, int orderType, int creditType) {
        int result = R.drawable.shape_vip_common_button_yellow;

        switch (orderType) {
            case 1:
                // Non-VIP type 1 orders always get the active background, whatever isApplying is.
                if (isVip != 1) {
                    result = R.drawable.shape_item_grap_bill_bottom_background;
                }
                break;
            case 2:
                if (isVip != 1) {
                    // Non-VIP type 2 orders with isApplying -3 or -1 get the finished background,
                    // e.g. isVip 0, isApplying -1; any other isApplying gets the active one.
                    if (isApplying == -3 || isApplying == -1) {
                        result = R.drawable.shape_item_grap_bill_finished_bottom_background;
                    } else {
                        result = R.drawable.shape_item_grap_bill_bottom_background;
                    }
                }
                break;
            default:
                // Order types other than 1 and 2 get the finished background even for VIP users.
                result = R.drawable.shape_item_grap_bill_finished_bottom_background;
                break;
        }

        return result;
    }

    /**
     * Sets the exclusive-order action label and arrow on the TextView; every branch assigns
     * result, so unlike getPackageOrderText this always writes a non-null label.
     */
    public static void getExclusiveOrderText(Context context, TextView tv, int creditType, int isApplying, int currentStatus, int isVip, int orderType, int isAllItem) {
        String result = null;
        switch (orderType) {
            case 1:
                // Type 1 shows the take-order label with the arrow for VIP and non-VIP users
                // alike.
                result = "去接单";
                //大图标
                Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_go);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv.setCompoundDrawables(null, null, drawable, null);
                break;
            case 2:
                // A VIP type 2 order always shows the feedback label with the arrow, whatever
                // isApplying holds.
                if (isVip == 1) {
                    result = "去反馈";
                    //大图标
                    Drawable vipDrawable = context.getResources().getDrawable(R.mipmap.icon_go);
                    vipDrawable.setBounds(0, 0, vipDrawable.getMinimumWidth(), vipDrawable.getMinimumHeight());
                    tv.setCompoundDrawables(null, null, vipDrawable, null);
                } else {
                    // For non-VIP type 2 orders, -3 and -1 are the two swap states without an
                    // arrow; every other isApplying falls back to the feedback label with the
                    // arrow.
                    if (isApplying == -3) {
                        result = "换单中";
                        tv.setCompoundDrawables(null, null, null, null);
                    } else if (isApplying == -1) {
                        result = "换单成功";
                        tv.setCompoundDrawables(null, null, null, null);
                    } else {
                        result = "去反馈";
                        //大图标
                        Drawable arrowDrawable = context.getResources().getDrawable(R.mipmap.icon_go);
                        arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
                        tv.setCompoundDrawables(null, null, arrowDrawable, null);
                    }
                }
                break;
            default:
                // Only currentStatus 1 shows the success label; every other value, including 0,
                // shows the failure label.
                if (currentStatus == 1) {
                    result = "下款成功";
                    tv.setCompoundDrawables(null, null, null, null);
                } else {
                    result = "下款失败";
                    tv.setCompoundDrawables(null, null, null, null);
                }
                break;
        }
        tv.setText(result);
    }

    /**
     * Chooses the exclusive-order list icon from three variants, vip_nor, nor and finish, picked
     * by order type, VIP flag and isApplying, with creditType choosing the picture.
     */
    public static int getExclusiveOrderImg(int currentStatus, int isApplying, int isVip, int orderType, int creditType) {
        int result = 0;
        switch (orderType) {
            case 1:
                // Within type 1 only the VIP flag matters: VIP users get the vip_nor picture and
                // others the nor picture.
                if (isVip == 1) {
                    switch (creditType) {
                        case 0:
                            result = R.mipmap.list_house_vip_nor_android;
                            break;
                        case 1:
                            result = R.mipmap.list_car_vip_nor_android;
                            break;
                        case 2:
                            result = R.mipmap.list_credit_vip_nor_android;
                            break;
                        case 3:
                            result = R.mipmap.list_eager_vip_nor_android;
                            break;
                        case -1:
                            result = R.mipmap.list_zero_vip_nor_android;
                            break;
                        case -2:
                            result = R.mipmap.list_certify_vip_nor_android;
                            break;
                        case -6:
                            result = R.mipmap.list_net_vip_nor_android;
                            break;
                        case 4:
                            result = R.mipmap.list_other_vip_nor_android;
                            break;
                    }
                } else {
                    switch (creditType) {
                        case 0:
                            result = R.mipmap.list_house_nor_android;
                            break;
                        case 1:
                            result = R.mipmap.list_car_nor_android;
                            break;
                        case 2:
                            result = R.mipmap.list_credit_nor_android;
                            break;
                        case 3:
                            result = R.mipmap.list_eager_nor_android;
                            break;
                        case -1:
                            result = R.mipmap.list_zero_nor_android;
                            break;
                        case -2:
                            result = R.mipmap.list_certify_nor_android;
                            break;
                        case -6:
                            result = R.mipmap.list_net_nor_android;
                            break;
                        case 4:
                            result = R.mipmap.list_other_nor_android;
                            break;
                    }
                }
                break;
            case 2:
                // VIP type 2 orders get vip_nor pictures regardless of isApplying, matching the
                // VIP label choice in getExclusiveOrderText.
                if (isVip == 1) {
                    switch (creditType) {
                        case 0:
                            result = R.mipmap.list_house_vip_nor_android;
                            break;
                        case 1:
                            result = R.mipmap.list_car_vip_nor_android;
                            break;
                        case 2:
                            result = R.mipmap.list_credit_vip_nor_android;
                            break;
                        case 3:
                            result = R.mipmap.list_eager_vip_nor_android;
                            break;
                        case -1:
                            result = R.mipmap.list_zero_vip_nor_android;
                            break;
                        case -2:
                            result = R.mipmap.list_certify_vip_nor_android;
                            break;
                        case -6:
                            result = R.mipmap.list_net_vip_nor_android;
                            break;
                        case 4:
                            result = R.mipmap.list_other_vip_nor_android;
                            break;
                    }
                } else {
                    // Non-VIP type 2 orders in state -3 or -1 use finish pictures, matching the
                    // finished background above; e.g. creditType 0 gives
                    // list_house_finish_android.
                    if (isApplying == -3 || isApplying == -1) {
                        switch (creditType) {
                            case 0:
                                result = R.mipmap.list_house_finish_android;
                                break;
                            case 1:
                                result = R.mipmap.list_car_finish_android;
                                break;
                            case 2:
                                result = R.mipmap.list_credit_finish_android;
                                break;
                            case 3:
                                result = R.mipmap.list_eager_finish_android;
                                break;
                            case -1:
                                result = R.mipmap.list_zero_finish_android;
                                break;
                            case -2:
                                result = R.mipmap.list_certify_finish_android;
                                break;
                            case -6:
                                result = R.mipmap.list_net_finish_android;
                                break;
                            case 4:
                                result = R.mipmap.list_other_finish_android;
                                break;
                        }
                    } else {
                        switch (creditType) {
                            case 0:
                                result = R.mipmap.list_house_nor_android;
                                break;
                            case 1:
                                result = R.mipmap.list_car_nor_android;
                                break;
                            case 2:
                                result = R.mipmap.list_credit_nor_android;
                                break;
                            case 3:
                                result = R.mipmap.list_eager_nor_android;
                                break;
                            case -1:
                                result = R.mipmap.list_zero_nor_android;
                                break;
                            case -2:
                                result = R.mipmap.list_certify_nor_android;
                                break;
                            case -6:
                                result = R.mipmap.list_net_nor_android;
                                break;
                            case 4:
                                result = R.mipmap.list_other_nor_android;
                                break;
                        }

                    }

                }
                break;
            default:
                // Any other order type uses the finish picture; as in every creditType switch
                // here, an unknown creditType leaves 0.
                switch (creditType) {
                    case 0:
                        result = R.mipmap.list_house_finish_android;
                        break;
                    case 1:
                        result = R.mipmap.list_car_finish_android;
                        break;
                    case 2:
                        result = R.mipmap.list_credit_finish_android;
                        break;
                    case 3:
                        result = R.mipmap.list_eager_finish_android;
                        break;
                    case -1:
                        result = R.mipmap.list_zero_finish_android;
                        break;
                    case -2:
                        result = R.mipmap.list_certify_finish_android;
                        break;
                    case -6:
                        result = R.mipmap.list_net_finish_android;
                        break;
                    case 4:
                        result = R.mipmap.list_other_finish_android;
                        break;
                }
                break;

        }

        return result;
    }


    /**
     * Ids 1 to 7 label account ledger entries; the switch has no default, so an unknown id returns
     * an empty string.
     */
    public static String getUserAccountType(int id) {
        String result = "";
        switch (id) {
            case 1:
                result = "订单购买成功";
                break;
            case 2:
                result = "充值成功";
                break;
            case 3:
                result = "平台奖励";
                break;
            case 4:
                result = "平台退款";
                break;
            case 5:
                result = "套餐购买成功";
                break;

            case 6:
                result = "VIP订单扣款成功";
                break;
            case 7:
                result = "会员购买成功";
                break;
        }
        return result;

    }

    //用户账户明细列表的图标
    public static int getUserAccountItemImage(int id, boolean isVip) {
        int result = R.mipmap.icon_wallet_default;
        switch (id) {
            case 1:
                result = isVip ? R.mipmap.icon_car_loan_vip : R.mipmap.icon_car_loan_pt;
                break;
            case 2:
                result = R.mipmap.icon_recharge_success;
                break;
            case 3:
                result = R.mipmap.icon_reward;
                break;
            case 4:
                result = R.mipmap.icon_refund;

                break;
            case 5:
                result = R.mipmap.icon_bought_tc;
                break;

            case 6:
                result = R.mipmap.icon_car_loan_vip;
                break;
            case 7:
                result = R.mipmap.icon_wallet_member;
                break;
            default:
                result = R.mipmap.icon_wallet_default;
                break;
        }
        return result;
    }

    //用户账户明细列表收支的符号
    public static String getUserAccountAmountType(int id) {
        // The "+" initial value also covers every unknown id, since the switch has no default.
        String result = "+";
        switch (id) {
            case 1:
                result = "-";
                break;
            case 2:
                result = "+";
                break;
            case 3:
                result = "+";
                break;
            case 4:
                result = "+";

                break;
            case 5:
                result = "-";
                break;

            case 6:
                result = "-";
                break;

            case 7:
                result = "-";
                break;
        }
        return result;
    }

    //用户红包列表 0.已使用 1.未使用 2.已过期
    public static int getRedBagImg(int id) {
        int result = -1;
        switch (id) {
            case 0:
                result = R.mipmap.icon_red_packet_unavailable;
                break;
            case 1:
                result = R.mipmap.icon_red_packet_available;
                break;
            case 2:
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Returns a color resource id, not a color value, for codes 0 and 1, and -1 for code 2 or any
     * other code.
     */
    public static int getRedBagTextColor(int id) {
        int result = -1;
        switch (id) {
            case 0:
                result = R.color.gray_frame;
                break;
            case 1:
                result = R.color.dark_white;
                break;
            case 2:
                break;
            default:
                break;
        }
        return result;
    }


    /**
     * Maps message type codes, negative ones from -20 to -2 with some gaps and positive ones 13 to
     * 15, 26 and 27, to icons.
     */
    public static int getMessageImage(int id) {
        // The default branch always overwrites this -1, so every id, known or not, returns a real
        // resource and never -1.
        int result = -1;

        switch (id) {
            case -20:
                result = R.mipmap.icon_mes_member;
                break;
            case -17:
                result = R.mipmap.td_cancel;
                break;
            case -16:
                result = R.mipmap.icon_jx_cancel;
                break;
            case -15:
                result = R.mipmap.icon_tc_cancel;

                break;
            case -14:
                result = R.mipmap.icon_system;
                break;
            case -13:
                result = R.mipmap.icon_vip_lv_alter;

                break;
            case -12:
                result = R.mipmap.icon_vip_unlocked;
                break;
            case -11:
                result = R.mipmap.icon_vip_locked;
                break;
            case -10:
                result = R.mipmap.icon_vip_add_one;

                break;
            case -9:
                result = R.mipmap.td_extinct;
                break;
            case -8:
                result = R.mipmap.icon_jx_extinct;
                break;
            case -7:
                result = R.mipmap.td_feedback;
                break;
            case -6:
                result = R.mipmap.icon_jx_feedback;
                break;
            case -5:
                result = R.mipmap.icon_tc_feedback;
                break;
            case -4:
                result = R.mipmap.icon_vip_feedback;
                break;
            case -3:
                result = R.mipmap.icon_vip_open_account;
                break;
            case -2:
                result = R.mipmap.icon_buy_tc;
                break;
            case 13:
                result = R.mipmap.icon_recharge_success;
                break;
            case 14:
                result = R.mipmap.icon_real_name_ok_mes;
                break;
            case 15:
                result = R.mipmap.icon_vip_new_one;
                break;
            case 26:
                result = R.mipmap.icon_tc_new_order;
                break;
            case 27:
                result = R.mipmap.icon_tc_exchange;
                break;
            default:
                // Codes without their own case, such as -1, 0 or 16, get the general notice icon.
                result = R.mipmap.icon_msg_inform;
                break;
        }


        return result;


    }

    /**
     * Only 0 gives the unkilled icon; every other id keeps the killed icon set as the initial
     * value.
     */
    public static int getSeckillStatus(int id) {
        int result = R.mipmap.icon_killed;
        switch (id) {
            case 0:
                result = R.mipmap.icon_unkilled;
                break;
        }
        return result;
    }

    /**
     * The two results come from different resource types: 0 gives the killed mipmap, while any
     * other id gives the sales-amount shape drawable.
     */
    public static int getSalesStatus(int id) {
        int result = R.drawable.shape_sales_amount_bg;
        switch (id) {
            case 0:
                result = R.mipmap.icon_killed;
                break;
        }
        return result;
    }


}
