/*
 * Grades one body-composition reading, passed in as a BodyFatData, one metric per method: each
 * handle method compares a single value against fixed bands, chosen by sex (1 or 2) and for some
 * metrics also by age or weight, and returns a Chinese label such as 标准 for the normal band. Each
 * method also writes an int flag under its own key in the private "handleData" preferences and
 * commits it straight away. The flag is 1 when the value lands in a non-标准 band, and 0 for 标准 or
 * when no band matches. The methods share only that one editor, so they can be called in any
 * order, and each call overwrites only its own key.
 */
package com.sky.skyqrkandroid.ui.healthstore.home.Fragment;

import android.content.Context;
import android.content.SharedPreferences;

import com.sky.skyqrkandroid.utils.bluetooth.BodyFatData;

/**
 * 处理体脂数据，判断体质评价
 */

public class HanldBodyData {

    private Context context;


    /**
     * sp is only used to obtain ed; the single editor is then reused by every handle method, and
     * each put is followed by its own commit, so no edits pile up between calls.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor ed;

    public HanldBodyData(Context context) {
        this.context = context;

        // Every flag key written below lives in this one file, so any code that reads the flags
        // has to open the same "handleData" name.
        sp = context.getSharedPreferences("handleData", Context.MODE_PRIVATE);
        ed = sp.edit();
    }

    /**
     * 判断体重
     */
    public String handleWeight(BodyFatData bfData){
        // If sex is neither 1 nor 2, no branch runs: the method returns null and stores weightcode
        // 0.
        String weight = null;
        int weightcode = 0;
        if (bfData.getSex() == 1) {//男
            // Standard weight is derived from height. For example, height 170 gives (170 - 100) *
            // 0.9 = 63, so 标准 is above 56.7 and up to 69.3, 偏重 is up to 75.6, and 偏瘦 is above
            // 50.4.
            double male_standrads = (bfData.getHeight() - 100) * 0.9;
            double standrads_min = male_standrads - 0.1 * male_standrads;
            double standrads_max = male_standrads + 0.1 * male_standrads;
            double heavy_max = male_standrads + 0.2 * male_standrads;
            double thin_max = male_standrads - 0.2 * male_standrads;
            // The five bands are tested from heaviest down and together cover every weight,
            // because the last test catches everything at or below thin_max. A weight exactly on a
            // boundary goes to the lower band, so 69.3 for the 170 cm example is still 标准.
            if (bfData.getWeight() > heavy_max) {
                weight = "肥胖";
                // Both heavy bands and both thin bands store 1, so the flag alone cannot tell over
                // from under.
                weightcode = 1;
            } else if (bfData.getWeight() > standrads_max && bfData.getWeight() <= heavy_max) {
                weight = "偏重";
                weightcode = 1;
            } else if (bfData.getWeight() > standrads_min && bfData.getWeight() <= standrads_max) {
                weight = "标准";
                weightcode = 0;
            } else if (bfData.getWeight() > thin_max && bfData.getWeight() <= standrads_min) {
                weight = "偏瘦";
                weightcode = 1;
            } else if (bfData.getWeight() <= thin_max) {
                weight = "消瘦";
                weightcode = 1;
            }
        } else if (bfData.getSex() == 2) {//女
            // The female formula uses a 105 offset and a 0.92 factor. Height 160 gives 55 * 0.92 =
            // 50.6, so 标准 covers 45.54 to 55.66 and 消瘦 starts at 40.48 or less.
            double female_standrads = (bfData.getHeight() - 105) * 0.92;
            double standrads_min = female_standrads - 0.1 * female_standrads;
            double standrads_max = female_standrads + 0.1 * female_standrads;
            double heavy_max = female_standrads + 0.2 * female_standrads;
            double thin_max = female_standrads - 0.2 * female_standrads;
            
            if (bfData.getWeight() > heavy_max) {
                weight = "肥胖";
                weightcode = 1;
            } else if (bfData.getWeight() > standrads_max && bfData.getWeight() <= heavy_max) {
                weight = "偏重";
                weightcode = 1;
            } else if (bfData.getWeight() > standrads_min && bfData.getWeight() <= standrads_max) {
                weight = "标准";
                weightcode = 0;
            } else if (bfData.getWeight() > thin_max && bfData.getWeight() <= standrads_min) {
                weight = "偏瘦";
                weightcode = 1;
            } else if (bfData.getWeight() <= thin_max) {
                weight = "消瘦";
                weightcode = 1;
            }
        }

        // commit writes synchronously on the calling thread before returning, so the flag is on
        // disk by the time the label comes back; its boolean result is ignored.
        ed.putInt("weightcode",weightcode);
        ed.commit();
        return weight;
    }

    /**
     * 判断BMI（体质指数）
     */
    public String handleBMI(BodyFatData bfData){
        String bmi = null;
        int bmicode = 0;
        //BMI 测量
        if (bfData.getBmi() < 18.5) {
            bmi = "低";
            bmicode = 1;
        } else if (bfData.getBmi() >= 18.5 && bfData.getBmi() < 24) {
            bmi = "标准";
            bmicode = 0;
        } else if (bfData.getBmi() >= 24 && bfData.getBmi() < 28) {
            bmi = "偏高";
            bmicode = 1;
        } else if (bfData.getBmi() >= 28) {
            bmi = "高";
            bmicode = 1;
        }

        // Only the 18.5 to under 24 band stores 0; 低, 偏高 and 高 all store 1.
        ed.putInt("bmicode",bmicode);
        ed.commit();

        return bmi;
    }

    /**
     * 判断BFR（体脂肪率），按性别和年龄区分正常范围
     */
    public  String handleBrf(BodyFatData bfData){
        String brf = null;
        int brfcode = 0;
        // Age comes from getAge1 and splits at 30, so a 30-year-old uses the second male table.
        // Example: male, age 25, bfr 21 gives 偏高, while at age 30 the same 21 is 标准.
        if (bfData.getSex() == 1 && (bfData.getAge1()) < 30) {//男( <30 )
            if (bfData.getBfr() < 10) {
                brf = "低";
                brfcode = 1;
            }else if (bfData.getBfr() >= 10 && bfData.getBfr() < 21) {
                brf = "标准";
                brfcode = 0;
            }else if (bfData.getBfr() >= 21 && bfData.getBfr() < 26) {
                brf = "偏高";
                brfcode = 1;
            }else if (bfData.getBfr() >= 26) {
                brf = "高";
                brfcode = 1;
            }
        }else if (bfData.getSex() == 1 && (bfData.getAge1()) >= 30) {//男( >=30 )
            if (bfData.getBfr() < 11) {
                brf = "低";
                brfcode = 1;
            }else if (bfData.getBfr() >= 11 && bfData.getBfr() < 22) {
                brf = "标准";
                brfcode = 0;
            }else if (bfData.getBfr() >= 22 && bfData.getBfr() < 27) {
                brf = "偏高";
                brfcode = 1;
            }else if (bfData.getBfr() >= 27) {
                brf = "高";
                brfcode = 1;
            }
        }else if (bfData.getSex() == 2 && bfData.getAge1() < 30) {//女( <30 )
            if (bfData.getBfr() < 16) {
                brf = "低";
                brfcode = 1;
            }else if (bfData.getBfr() >= 16 && bfData.getBfr() < 24) {
                brf = "标准";
                brfcode = 0;
            }else if (bfData.getBfr() >= 24 && bfData.getBfr() < 30) {
                brf = "偏高";
                brfcode = 1;
            }else if (bfData.getBfr() >= 30) {
                brf = "高";
                brfcode = 1;
            }
        }else if (bfData.getSex() == 2 && bfData.getAge1() >= 30) {//女( >=30 )
            // For women 30 and over, 偏高 covers only 27 up to 30, and 高 starts at 30, the same
            // point as for younger women.
            if (bfData.getBfr() < 19) {
                brf = "低";
                brfcode = 1;
            }else if (bfData.getBfr() >= 19 && bfData.getBfr() < 27) {
                brf = "标准";
                brfcode = 0;
            }else if (bfData.getBfr() >= 27 && bfData.getBfr() < 30) {
                brf = "偏高";
                brfcode = 1;
            }else if (bfData.getBfr() >= 30) {
                brf = "高";
                brfcode = 1;
            }
        }

        // Sex other than 1 or 2 leaves brf null and stores 0, the same code a 标准 result gets.
        ed.putInt("brfcode",brfcode);
        ed.commit();

        return brf;
    }

    /**
     * 判断Uvi（内脏脂肪数）
     */
    public String handleUvi(BodyFatData bfData){
        // Under 9 is "标准". Values of 14 and above, including those above 30, are "高".
        String uvi = null;
        // Only a 标准 result keeps uvicode at 0; unlike the other methods, this one does not look at
        // sex.
        int uvicode = 0;
        //Uvi 测量
        if (bfData.getUvi() < 9) {
            uvi = "标准";
            uvicode = 0;
        }else if (bfData.getUvi() >= 9 && bfData.getUvi() < 14) {
            uvi = "偏高";
            uvicode = 1;
        }else if (bfData.getUvi() >= 14) {
            uvi = "高";
            uvicode = 1;
        }

        ed.putInt("uvicode",uvicode);
        ed.commit();
        return uvi;
    }

    /**
     * 判断Rom（骨骼肌）
     */
    public String handleRom(BodyFatData bfData){
        String rom = null;
        int romcode = 0;
        // Male 标准 is 40 up to but not including 60, and female 标准 is 30 up to but not including
        // 50. A reading of 50 is therefore 高 for a woman but 标准 for a man.
        if (bfData.getSex() == 1) {//男
            if (bfData.getRom() < 40) {
                rom = "低";
                romcode = 1;
            }else if (bfData.getRom() >= 40 && bfData.getRom() < 60) {
                rom = "标准";
                romcode = 0;
            }else if (bfData.getRom() >= 60) {
                rom = "高";
                romcode = 1;
            }
        }else if (bfData.getSex() == 2) {//女
            if (bfData.getRom() < 30) {
                rom = "低";
                romcode = 1;
            }else if (bfData.getRom() >= 30 && bfData.getRom() < 50) {
                rom = "标准";
                romcode = 0;
            }else if (bfData.getRom() >= 50) {
                rom = "高";
                romcode = 1;
            }
        }

        ed.putInt("romcode",romcode);
        ed.commit();

        return rom;
    }

    /**
     * 判断BMR（基础代谢率）
     */
    public String handleBmr(BodyFatData bfData){
        String bmr = null;
        int bmrcode = 0;
        // The expected rate is a linear formula in weight, and its factor and constant are picked
        // by age band: 0–2, 3–9, 10–17, 18–29, then 30 and over. A negative age matches no band
        // and leaves the result null.
        if (bfData.getAge1() >= 0 && bfData.getAge1() <= 2) {
            double male_bmr = 60.9 * bfData.getWeight() - 54;
            double female_bmr = 61 * bfData.getWeight() - 51;
            if (bfData.getSex() == 1) {
                // A measured rate equal to the formula value counts as 高; there is no 标准 band in
                // this method.
                if (bfData.getBmr() >= male_bmr) {
                    bmr = "高";
                    bmrcode = 1;
                }else if (bfData.getBmr() < male_bmr) {
                    bmr = "低";
                    bmrcode = 1;
                }
            }else if (bfData.getSex() == 2) {
                if (bfData.getBmr() >= female_bmr) {
                    bmr = "高";
                    bmrcode = 1;
                }else if (bfData.getBmr() < female_bmr) {
                    bmr = "低";
                    bmrcode = 1;
                }
            }
        }else if (bfData.getAge1() >= 3 && bfData.getAge1() <= 9) {
            double male_bmr = 22.7 * bfData.getWeight() + 495;
            double female_bmr = 22.5 * bfData.getWeight() + 499;
            if (bfData.getSex() == 1) {
                if (bfData.getBmr() >= male_bmr) {
                    bmr = "高";
                    bmrcode = 1;
                }else if (bfData.getBmr() < male_bmr) {
                    bmr = "低";
                    bmrcode = 1;
                }
            }else if (bfData.getSex() == 2) {
                if (bfData.getBmr() >= female_bmr) {
                    bmr = "高";
                    bmrcode = 1;
                }else if (bfData.getBmr() < female_bmr) {
                    bmr = "低";
                    bmrcode = 1;
                }
            }
        }else if (bfData.getAge1() >= 10 && bfData.getAge1() <= 17) {
            double male_bmr = 17.5 * bfData.getWeight() + 651;
            double female_bmr = 12.2 * bfData.getWeight() + 746;
            if (bfData.getSex() == 1) {
                if (bfData.getBmr() >= male_bmr) {
                    bmr = "高";
                    bmrcode = 1;
                }else if (bfData.getBmr() < male_bmr) {
                    bmr = "低";
                    bmrcode = 1;
                }
            }else if (bfData.getSex() == 2) {
                if (bfData.getBmr() >= female_bmr) {
                    bmr = "高";
                    bmrcode = 1;
                }else if (bfData.getBmr() < female_bmr) {
                    bmr = "低";
                    bmrcode = 1;
                }
            }
        }else if (bfData.getAge1() >= 18 && bfData.getAge1() <= 29) {
            // Example: a man aged 25 weighing 70 gets 15.3 * 70 + 679 = 1750, so a measured 1800
            // is 高 and 1700 is 低.
            double male_bmr = 15.3 * bfData.getWeight() + 679;
            double female_bmr = 14.7 * bfData.getWeight() + 496;
            if (bfData.getSex() == 1) {
                if (bfData.getBmr() >= male_bmr) {
                    bmr = "高";
                    bmrcode = 1;
                }else if (bfData.getBmr() < male_bmr) {
                    bmr = "低";
                    bmrcode = 1;
                }
            }else if (bfData.getSex() == 2) {
                if (bfData.getBmr() >= female_bmr) {
                    bmr = "高";
                    bmrcode = 1;
                }else if (bfData.getBmr() < female_bmr) {
                    bmr = "低";
                    bmrcode = 1;
                }
            }
        }else if (bfData.getAge1() >= 30) {
            // Example: a woman aged 40 weighing 60 gets 8.7 * 60 + 820 = 1342.
            double male_bmr = 11.6 * bfData.getWeight() + 879;
            double female_bmr = 8.7 * bfData.getWeight() + 820;
            if (bfData.getSex() == 1) {
                if (bfData.getBmr() >= male_bmr) {
                    bmr = "高";
                    bmrcode = 1;
                }else if (bfData.getBmr() < male_bmr) {
                    bmr = "低";
                    bmrcode = 1;
                }
            }else if (bfData.getSex() == 2) {
                if (bfData.getBmr() >= female_bmr) {
                    bmr = "高";
                    bmrcode = 1;
                }else if (bfData.getBmr() < female_bmr) {
                    bmr = "低";
                    bmrcode = 1;
                }
            }
        }

        // Both outcomes store 1, so bmrcode is 0 only when no age band or sex branch matched.
        ed.putInt("bmrcode",bmrcode);
        ed.commit();
        return bmr;
    }

    /**
     * 判断Bm（肌肉量）
     */
    public String handleBm(BodyFatData bfData){
        String bm = null;
        int bmcode = 0;
        if (bfData.getSex() == 1) {//男
            // The band is chosen by body weight first, then bm is compared. Men split at 60 and
            // 75; the women's tables below split at 45 and 60.
            if (bfData.getWeight() < 60) {
                if (bfData.getBm() < 2.4) {
                    bm = "低";
                    bmcode = 1;
                }else if (bfData.getBm() >= 2.4 && bfData.getBm() <= 2.6) {
                    bm = "标准";
                    bmcode = 0;
                }else if (bfData.getBm() > 2.6) {
                    bm = "高";
                    bmcode = 1;
                }
            }else if ((bfData.getWeight() >= 60) && (bfData.getWeight() < 75)) {
                if (bfData.getBm() < 2.8) {
                    bm = "低";
                    bmcode = 1;
                }else if (bfData.getBm() >= 2.8 && bfData.getBm() <= 3.0) {
                    bm = "标准";
                    bmcode = 0;
                }else if (bfData.getBm() > 3.0) {
                    bm = "高";
                    bmcode = 1;
                }
            }else if (bfData.getWeight() >= 75) {
                if (bfData.getBm() < 3.1) {
                    bm = "低";
                    bmcode = 1;
                }else if (bfData.getBm() >= 3.1 && bfData.getBm() <= 3.3) {
                    bm = "标准";
                    bmcode = 0;
                }else if (bfData.getBm() > 3.3) {
                    bm = "高";
                    bmcode = 1;
                }
            }
        }else if (bfData.getSex() == 2) {//女
            // A woman weighing 60 or more uses the same limits, 2.4 to 2.6, as a man under 60.
            if (bfData.getWeight() < 45) {
                if (bfData.getBm() < 1.7) {
                    bm = "低";
                    bmcode = 1;
                }else if (bfData.getBm() >= 1.7 && bfData.getBm() <= 1.9) {
                    bm = "标准";
                    bmcode = 0;
                }else if (bfData.getBm() > 1.9) {
                    bm = "高";
                    bmcode = 1;
                }
            }else if (bfData.getWeight() >= 45 && bfData.getWeight() < 60) {
                if (bfData.getBm() < 2.1) {
                    bm = "低";
                    bmcode = 1;
                }else if (bfData.getBm() >= 2.1 && bfData.getBm() <= 2.3) {
                    bm = "标准";
                    bmcode = 0;
                }else if (bfData.getBm() > 2.3) {
                    bm = "高";
                    bmcode = 1;
                }
            }else if (bfData.getWeight() >= 60) {
                if (bfData.getBm() < 2.4) {
                    bm = "低";
                    bmcode = 1;
                }else if (bfData.getBm() >= 2.4 && bfData.getBm() <= 2.6) {
                    bm = "标准";
                    bmcode = 0;
                }else if (bfData.getBm() > 2.6) {
                    bm = "高";
                    bmcode = 1;
                }
            }
        }

        ed.putInt("bmcode",bmcode);
        ed.commit();
        return bm;
    }

    /**
     * 判断Vwc（身体总水分）
     */
    public String handleVwc(BodyFatData bfData){
        String vwc = null;
        int vwccode = 0;
        if (bfData.getSex() == 1) {//男
            // Male 标准 is 55 up to but not including 65, and female 标准 is 45 up to but not
            // including 60. A reading of 60 is 高 for a woman but 标准 for a man.
            if (bfData.getVwc() < 55) {
                vwc = "低";
                vwccode = 1;
            }else if (bfData.getVwc() >= 55 && bfData.getVwc() < 65) {
                vwc = "标准";
                vwccode = 0;
            }else if (bfData.getVwc() >= 65) {
                vwc = "高";
                vwccode = 1;
            }
        }else if (bfData.getSex() == 2) {//女
            if (bfData.getVwc() < 45) {
                vwc = "低";
                vwccode = 1;
            }else if (bfData.getVwc() >= 45 && bfData.getVwc() < 60) {
                vwc = "标准";
                vwccode = 0;
            }else if (bfData.getVwc() >= 60) {
                vwc = "高";
                vwccode = 1;
            }
        }

        // Sex other than 1 or 2 returns null and stores 0.
        ed.putInt("vwccode",vwccode);
        ed.commit();
        return vwc;
    }

    /**
     * 判断Pp（蛋白质）
     */
    public String handlePp(BodyFatData bfData){
        String pp = null;
        int ppcode = 0;
        if (bfData.getSex() == 1) {//男
            // The male 标准 band is 16 up to but not including 18. A reading of exactly 16 is 标准 for
            // a man but 高 for a woman, whose band ends below 16.
            if (bfData.getPp() < 16) {
                pp = "低";
                ppcode = 1;
            }else if (bfData.getPp() >= 16 && bfData.getPp() < 18) {
                pp = "标准";
                ppcode = 0;
            }else if (bfData.getPp() >= 18) {
                pp = "高";
                ppcode = 1;
            }
        }else if (bfData.getSex() == 2) {
            // This branch handles sex 2; female 标准 is 14 up to but not including 16.
            if (bfData.getPp() < 14) {
                pp = "低";
                ppcode = 1;
            }else if (bfData.getPp() >= 14 && bfData.getPp() < 16) {
                pp = "标准";
                ppcode = 0;
            }else if (bfData.getPp() >= 16) {
                pp = "高";
                ppcode = 1;
            }
        }


        // As with the other metrics, a missing label and a 标准 label both leave ppcode at 0.
        ed.putInt("ppcode",ppcode);
        ed.commit();
        return pp;
    }
}
