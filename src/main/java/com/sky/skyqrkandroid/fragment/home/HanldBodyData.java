/*
 * Grades one body-composition reading against fixed reference bands and returns a Chinese label
 * for each metric. Each method also saves a matching integer code in the private "handleData"
 * preferences file. Each handle method reads only the BodyFatData getters it needs and picks a
 * band by sex, age or weight where the metric depends on them. It then puts its own key through
 * the single editor made in the constructor and commits it at once. The methods share nothing but
 * that editor and file, so they can be called in any order, and a later call for the same metric
 * replaces the earlier code. When no branch matches, such as a sex value other than 1 or 2 or a
 * NaN reading, the method returns null and still stores code 0.
 */
package com.sky.skyqrkandroid.fragment.home;

import android.content.Context;
import android.content.SharedPreferences;

import com.sky.skyqrkandroid.bluetooth.utils.BodyFatData;

/**
 * 处理测量数据
 *
 */
public class HanldBodyData {
    private Context context;
    private SharedPreferences sp;
    /**
     * Reused by every handle method; commit writes synchronously, so each stored code is on disk
     * before the method returns.
     */
    private SharedPreferences.Editor ed;
    /**
     * Opens the private "handleData" preferences once and keeps one editor from them for every
     * later call.
     */
    public HanldBodyData(Context context) {
        this.context = context;
        sp = context.getSharedPreferences("handleData", Context.MODE_PRIVATE);
        ed = sp.edit();
    }

    /**
     * Derives an ideal weight from height and grades the measured weight by its distance from it.
     * Within 10 percent is 标准 (code 2), 10 to 20 percent over is 偏重 (1), more than 20 percent over
     * is 肥胖 (0), 10 to 20 percent under is 偏瘦 (3), and 20 percent or more under is 消瘦 (4). Each
     * band includes its upper edge, so a weight exactly at the ideal plus 10 percent counts as 标准.
     */
    public String handleWeight(BodyFatData bfData) {
        String weight = null;
        int weightcode = 0;

        if(bfData.getSex()==1){
            // Male ideal is (height − 100) × 0.9. For height 175 that gives 67.5, so 标准 spans
            // above 60.75 up to 74.25 and 偏重 runs up to 81, while 54 or below is 消瘦. A weight of
            // 70 returns 标准 and saves 2.
            double male_standrads = (bfData.getHeight()-100f)*0.9;
            double standrads_min =  male_standrads -(male_standrads*0.1);
            double standrads_max =  male_standrads+(male_standrads*0.1);
            double heavy_max = male_standrads+(male_standrads*0.2);
            double thin_max = male_standrads-(male_standrads*0.2);

            if(bfData.getWeight()>heavy_max){
                weight="肥胖";
                weightcode=0;
            }else if(bfData.getWeight()>standrads_max&&bfData.getWeight()<=heavy_max) {
                weight="偏重";
                weightcode=1;
            }else if(bfData.getWeight()>standrads_min&&bfData.getWeight()<=standrads_max) {
                weight="标准";
                weightcode=2;
            }else if(bfData.getWeight()>thin_max&&bfData.getWeight()<=standrads_min){
                weight="偏瘦";
                weightcode=3;
            }else if(bfData.getWeight()<=thin_max){
                weight="消瘦";
                weightcode=4;
            }

        }else if(bfData.getSex()==2){
            // Female ideal is (height − 105) × 0.92. For height 160 that gives 50.6, so 标准 spans
            // above 45.54 up to 55.66, and anything above 60.72 is 肥胖.
            double female_standrads = (bfData.getHeight()-105f)*0.92;
            double standrads_min =female_standrads -(female_standrads*0.1);
            double standrads_max = female_standrads+(female_standrads*0.1);
            double heavy_max = female_standrads+(female_standrads*0.2);
            double thin_max = female_standrads-(female_standrads*0.2);

            if(bfData.getWeight()>heavy_max){
                weight="肥胖";
                weightcode=0;
            }else if(bfData.getWeight()>standrads_max&&bfData.getWeight()<=heavy_max) {
                weight="偏重";
                weightcode=1;
            }else if(bfData.getWeight()>standrads_min&&bfData.getWeight()<=standrads_max) {
                weight="标准";
                weightcode=2;
            }else if(bfData.getWeight()>thin_max&&bfData.getWeight()<=standrads_min){
                weight="偏瘦";
                weightcode=3;
            }else if(bfData.getWeight()<=thin_max){
                weight="消瘦";
                weightcode=4;
            }

        }
            // The fallback 0 written when no band matched equals the 肥胖 code, so only the null
            // return tells the two apart.
            ed.putInt("weightcode",weightcode);
            ed.commit();
        return weight;
    }

    /**
     * Grades the BMI reported in the data with fixed cut-offs that ignore sex and age. Below 18.5
     * is 低, 18.5 up to but not including 24 is 标准, 24 up to 28 is 偏高, and 28 or more is 高. A BMI
     * of exactly 24 therefore lands in 偏高.
     */
    public String handleBMI(BodyFatData bfData){
        String bmi = null;
        int bmicode = 0;

        if(bfData.getBmi()<18.5){
            bmi="低";
            bmicode=0;
        }else if(bfData.getBmi()>=18.5&&bfData.getBmi()<24){
            bmi="标准";
            bmicode=1;
        }else if(bfData.getBmi()>=24&&bfData.getBmi()<28){
            bmi="偏高";
            bmicode=2;
        }else if(bfData.getBmi()>=28){
            bmi="高";
            bmicode=2;
        }

        ed.putInt("bmicode",bmicode);
        ed.commit();
        return bmi;
    }

    /**
     * Picks one of four band sets by sex and by whether age is under 30, then grades the body-fat
     * rate, with each band including its lower edge. For a 25-year-old man a rate of 21 is already
     * 偏高. For a 35-year-old man 21 is still 标准, because his 标准 band runs from 11 up to 22.
     */
    public String handleBrf(BodyFatData bfData){
        String brf = null;
        int brfcode = 0;

        if(bfData.getSex()==1&&bfData.getAge1()<30){
            if(bfData.getBfr()<10){
                brf="低";
                brfcode=0;
            }else if(bfData.getBfr()>=10&&bfData.getBfr()<21){
                brf="标准";
                brfcode=1;
            }else if(bfData.getBfr()>=21&&bfData.getBfr()<26){
                brf="偏高";
                brfcode=2;
            }else if(bfData.getBfr()>=26){
                brf="高";
                brfcode=2;
            }
        }else if(bfData.getSex()==1&&bfData.getAge1()>=30){
            if(bfData.getBfr()<11){
                brf="低";
                brfcode=0;
            }else if(bfData.getBfr()>=11&&bfData.getBfr()<22){
                brf="标准";
                brfcode=1;
            }else if(bfData.getBfr()>=22&&bfData.getBfr()<27){
                brf="偏高";
                brfcode=2;
            }else if(bfData.getBfr()>=27){
                brf="高";
                brfcode=2;
            }
        }else if(bfData.getSex()==2&&bfData.getAge1()<30){
            if(bfData.getBfr()<16){
                brf="低";
                brfcode=0;
            }else if(bfData.getBfr()>=16&&bfData.getBfr()<24){
                brf="标准";
                brfcode=1;
            }else if(bfData.getBfr()>=24&&bfData.getBfr()<30){
                brf="偏高";
                brfcode=2;
            }else if(bfData.getBfr()>=30){
                brf="高";
                brfcode=2;
            }
        }else if(bfData.getSex()==2&&bfData.getAge1()>=30){
            if(bfData.getBfr()<19){
                brf="低";
                brfcode=0;
            }else if(bfData.getBfr()>=19&&bfData.getBfr()<27){
                brf="标准";
                brfcode=1;
            }else if(bfData.getBfr()>=27&&bfData.getBfr()<30){
                brf="偏高";
                brfcode=2;
            }else if(bfData.getBfr()>=30){
                brf="高";
                brfcode=2;
            }
        }
        ed.putInt("brfcode",brfcode);
        ed.commit();
        return brf;
    }

    /**
     * Here code 0 means 标准, not 低. Values from 9 to under 14 save 1, and 14 and up save 2.
     */
    public String handleUvi(BodyFatData bfData){
        String uvi = null;
        int uvicode = 0;

        // Any value below 9, including zero or a negative reading, is labelled 标准.
        if(bfData.getUvi()<9){
            uvi="标准";
            uvicode=0;
        }else if(bfData.getUvi()>=9&&bfData.getUvi()<14){
            uvi="偏高";
            uvicode=1;
        }else if(bfData.getUvi()>=14){
            uvi="高";
            uvicode=2;
        }
        ed.putInt("uvicode",uvicode);
        ed.commit();
        return uvi;
    }

    /**
     * Grades the rom reading against sex-specific bands: for men 40 up to but not including 60 is
     * 标准, and for women 30 up to 50. Values below the band are 低 (code 0), and values at or above
     * the upper cut-off are 高 (code 2). A male reading of 60 is 高, and so is a female reading of
     * 50.
     */
    public String handleRom(BodyFatData bfData) {
        String rom = null;
        int romcode = 0;
        if(bfData.getSex()==1){
            if(bfData.getRom()<40){
                rom="低";
                romcode=0;
            }else if(bfData.getRom()>=40&&bfData.getRom()<60){
                rom="标准";
                romcode=1;
            }else if(bfData.getRom()>=60){
                rom="高";
                romcode=2;
            }
        }else if(bfData.getSex()==2){
            if(bfData.getRom()<30){
                rom="低";
                romcode=0;
            }else if(bfData.getRom()>=30&&bfData.getRom()<50){
                rom="标准";
                romcode=1;
            }else if(bfData.getRom()>=50){
                rom="高";
                romcode=2;
            }
        }
        ed.putInt("romcode",romcode);
        ed.commit();
        return rom;
    }

    /**
     * Rather than fixed bands, computes a reference value as a linear function of weight for the
     * person's age bracket and sex. The measured bmr is labelled 高 with code 0 when it is at or
     * above that reference, and 低 with code 1 when below. An age outside every bracket, such as a
     * negative value, leaves the result null and the code 0.
     */
    public String handleBmr(BodyFatData bfData) {
        String bmr = null;
        int bmrcode = 0;
        if(bfData.getAge1()>=0&&bfData.getAge1()<=2){
            double male_bmr = (60.9*bfData.getWeight())-54;
            double female_bmr = (61.0*bfData.getWeight())-51;
            if(bfData.getSex()==1){
                if(bfData.getBmr()>=male_bmr){
                    bmr="高";
                    bmrcode = 0;
                }else if(bfData.getBmr()<male_bmr){
                    bmr="低";
                    bmrcode = 1;
                }
            }else if(bfData.getSex()==2){
                if(bfData.getBmr()>=female_bmr){
                    bmr="高";
                    bmrcode = 0;
                }else if(bfData.getBmr()<female_bmr){
                    bmr="低";
                    bmrcode = 1;
                }
            }
        }else if(bfData.getAge1()>=3&&bfData.getAge1()<=9){
            double male_bmr = (22.7*bfData.getWeight())+495;
            double female_bmr = (22.5*bfData.getWeight())+499;
            if(bfData.getSex()==1){
                if(bfData.getBmr()>=male_bmr){
                    bmr="高";
                    bmrcode = 0;
                }else if(bfData.getBmr()<male_bmr){
                    bmr="低";
                    bmrcode = 1;
                }
            }else if(bfData.getSex()==2){
                if(bfData.getBmr()>=female_bmr){
                    bmr="高";
                    bmrcode = 0;
                }else if(bfData.getBmr()<female_bmr){
                    bmr="低";
                    bmrcode = 1;
                }
            }
        }else if(bfData.getAge1()>=10&&bfData.getAge1()<=17){
            double male_bmr = (17.5*bfData.getWeight())+651;
            double female_bmr = (12.2*bfData.getWeight())+746;
            if(bfData.getSex()==1){
                if(bfData.getBmr()>=male_bmr){
                    bmr="高";
                    bmrcode = 0;
                }else if(bfData.getBmr()<male_bmr){
                    bmr="低";
                    bmrcode = 1;
                }
            }else if(bfData.getSex()==2){
                if(bfData.getBmr()>=female_bmr){
                    bmr="高";
                    bmrcode = 0;
                }else if(bfData.getBmr()<female_bmr){
                    bmr="低";
                    bmrcode = 1;
                }
            }
        }else if(bfData.getAge1()>=18&&bfData.getAge1()<=29){
            // For an 18 to 29-year-old man weighing 70, the reference is 15.3 × 70 + 679 = 1750,
            // so a measured bmr of 1800 returns 高 and 1700 returns 低.
            double male_bmr = (15.3*bfData.getWeight())+679;
            double female_bmr = (14.7*bfData.getWeight())+496;
            if(bfData.getSex()==1){
                if(bfData.getBmr()>=male_bmr){
                    bmr="高";
                    bmrcode = 0;
                }else if(bfData.getBmr()<male_bmr){
                    bmr="低";
                    bmrcode = 1;
                }
            }else if(bfData.getSex()==2){
                if(bfData.getBmr()>=female_bmr){
                    bmr="高";
                    bmrcode = 0;
                }else if(bfData.getBmr()<female_bmr){
                    bmr="低";
                    bmrcode = 1;
                }
            }
        }else if(bfData.getAge1()>=30){
            double male_bmr = (11.6*bfData.getWeight())+879;
            double female_bmr = (8.7*bfData.getWeight())+820;
            if(bfData.getSex()==1){
                if(bfData.getBmr()>=male_bmr){
                    bmr="高";
                    bmrcode = 0;
                }else if(bfData.getBmr()<male_bmr){
                    bmr="低";
                    bmrcode = 1;
                }
            }else if(bfData.getSex()==2){
                if(bfData.getBmr()>=female_bmr){
                    bmr="高";
                    bmrcode = 0;
                }else if(bfData.getBmr()<female_bmr){
                    bmr="低";
                    bmrcode = 1;
                }
            }
        }
        ed.putInt("bmrcode",bmrcode);
        ed.commit();
        return bmr;
    }

    /**
     * Chooses the reference band by sex and body weight, then grades bm. Unlike the other metrics
     * here, the 标准 band is closed at both ends. For a woman weighing 50 the band is 2.1 to 2.3, so
     * 2.3 is 标准 (code 1) and 2.31 is 高 (code 2).
     */
    public String handleBm(BodyFatData bfData) {
        String bm = null;
        int bmcode = 0;
        if(bfData.getSex()==1){
            if(bfData.getWeight()<60) {
                if(bfData.getBm()<2.4){
                    bm="低";
                    bmcode = 0;
                }else if(bfData.getBm()>=2.4&&bfData.getBm()<=2.6){
                    bm="标准";
                    bmcode = 1;
                }else if(bfData.getBm()>2.6){
                    bm="高";
                    bmcode = 2;
                }
            }else if(bfData.getWeight()>=60&&bfData.getWeight()<75){
                if(bfData.getBm()<2.8){
                    bm="低";
                    bmcode = 0;
                }else if(bfData.getBm()>=2.8&&bfData.getBm()<=3.0){
                    bm="标准";
                    bmcode = 1;
                }else if(bfData.getBm()>3.0){
                    bm="高";
                    bmcode = 2;
                }
            }else if(bfData.getWeight()>=75){
                if(bfData.getBm()<3.1){
                    bm="低";
                    bmcode = 0;
                }else if(bfData.getBm()>=3.1&&bfData.getBm()<=3.3){
                    bm="标准";
                    bmcode = 1;
                }else if(bfData.getBm()>3.3){
                    bm="高";
                    bmcode = 2;
                }
            }
        }else if(bfData.getSex()==2){
            if(bfData.getWeight()<45) {
                if(bfData.getBm()<1.7){
                    bm="低";
                    bmcode = 0;
                }else if(bfData.getBm()>=1.7&&bfData.getBm()<=1.9){
                    bm="标准";
                    bmcode = 1;
                }else if(bfData.getBm()>1.9){
                    bm="高";
                    bmcode = 2;
                }
            }else if(bfData.getWeight()>=45&&bfData.getWeight()<60) {
                if(bfData.getBm()<2.1){
                    bm="低";
                    bmcode = 0;
                }else if(bfData.getBm()>=2.1&&bfData.getBm()<=2.3){
                    bm="标准";
                    bmcode = 1;
                }else if(bfData.getBm()>2.3){
                    bm="高";
                    bmcode = 2;
                }
            }else if(bfData.getWeight()>=60){
                // Women weighing 60 or more use the same band as men under 60, 2.4 to 2.6.
                if(bfData.getBm()<2.4){
                    bm="低";
                    bmcode = 0;
                }else if(bfData.getBm()>=2.4&&bfData.getBm()<=2.6){
                    bm="标准";
                    bmcode = 1;
                }else if(bfData.getBm()>2.6){
                    bm="高";
                    bmcode = 2;
                }
            }
        }

        ed.putInt("bmcode",bmcode);
        ed.commit();
        return bm;
    }

    //水分率
    public String handleVwc(BodyFatData bfData) {
        String vwc = null;
        int vwccode = 0;
        if(bfData.getSex()==1){
            if(bfData.getVwc()<55){
                vwc="低";
                vwccode = 0;
            }else if(bfData.getVwc()>=55&&bfData.getVwc()<65){
                vwc="标准";
                vwccode = 1;
            }else if(bfData.getVwc()>=65){
                vwc="高";
                vwccode = 2;
            }
        }else if(bfData.getSex()==2){
            if(bfData.getVwc()<45){
                vwc="低";
                vwccode = 0;
            }else if(bfData.getVwc()>=45&&bfData.getVwc()<60){
                vwc="标准";
                vwccode = 1;
            }else if(bfData.getVwc()>=60){
                vwc="高";
                vwccode = 2;
            }
        }
        ed.putInt("vwccode",vwccode);
        ed.commit();
        return vwc;
    }

    //蛋白质
    public String handlePp(BodyFatData bfData) {
        String pp = null;
        int ppcode = 0;
        if(bfData.getSex()==1){
            if(bfData.getPp()<16){
                pp="低";
                ppcode = 0;
            }else if(bfData.getPp()>=16&&bfData.getPp()<18){
                pp="标准";
                ppcode = 1;
            }else if(bfData.getPp()>=18){
                pp="高";
                ppcode = 2;
            }
        }else if(bfData.getSex()==2){
            if(bfData.getPp()<14){
                pp="低";
                ppcode = 0;
            }else if(bfData.getPp()>=14&&bfData.getPp()<16){
                pp="标准";
                ppcode = 1;
            }else if(bfData.getPp()>=16){
                pp="高";
                ppcode = 2;
            }
        }
        ed.putInt("ppcode",ppcode);
        ed.commit();
        return pp;
    }
}
