/*
 * A standalone main that tries out "HH:mm" time helpers. getTwoTimeDiff parses both strings onto
 * the same date and subtracts them in milliseconds, getTimeShort formats the current time, and
 * getTwoHourDiff works in fractional hours. getFile prints file paths recursively.
 */
package com.ya.apple.mall.utils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Test {
    static String sceneManifest="";
    public static void main(String[] args) {
        // 15:10 minus 14:20 prints 3000000, which is 50 minutes in milliseconds.
        System.out.println(getTwoTimeDiff("15:10","14:20"));
        Calendar calendar=Calendar.getInstance();
        long nowmis=getTwoTimeDiff(Test.getTimeShort(),"15:10");
        // Now plus 24h minus (now minus 15:10) lands on 15:10 tomorrow whether now is before or
        // after 15:10. The current seconds are kept, because getTimeShort drops them.
        long mills=System.currentTimeMillis()+24*60*60*1000-nowmis;
        calendar.setTimeInMillis(mills);
        System.out.println(calendar.getTime());

    }

    private static void getFile(File[] allFiles){
        for (File file1 : allFiles)
        {
            if (file1.isDirectory()) {
                getFile(file1.listFiles());
            } else {
                // Strips a fixed prefix from each path and wraps it in <res> tags.
                String path = file1.getPath().replace("/Users/example/project/","");
                path="<res>"+path+"</res>";
                System.out.println(path);
            }
        }

    }

    /**
     * 获取两个时间的小时差值（setTime - currentTime）
     * @param setTime 【15:35】
     * @param currentTime 【14:10】
     */
    public static String getTwoHourDiff(String setTime,String currentTime) {

        // For example, 15:35 and 14:10 give 15.583 minus 14.167, returned as "1.4166…" with full
        // double digits.
        String[] settime=setTime.split(":");
        String [] currenttime=currentTime.split(":");

        double c1 = Double.parseDouble(settime[0])+Double.parseDouble(settime[1])/60;
        double c2 = Double.parseDouble(currenttime[0])+Double.parseDouble(currenttime[1])/60;

        double c3 = c1 - c2;
        return c3 + "";
    }


    public static long getTwoTimeDiff(String endTime,String currentTime){
        // Both strings parse onto the same date, so the result is the time-of-day difference in
        // milliseconds, negative when endTime is earlier. A parse failure returns 0, the same as
        // equal times.
        SimpleDateFormat dfs = new SimpleDateFormat("HH:mm");
        long diff = 0;
        try {
            long begin = dfs.parse(endTime).getTime();
            long end = dfs.parse(currentTime).getTime();
            diff = begin - end;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return diff;
    }


    /**
     * 获取当前时间，格式 HH:mm
     */
    public static String getTimeShort() {
        // Seconds are dropped; the string is also printed.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        Date currentTime = new Date();
        String dateString = formatter.format(currentTime);
        System.out.println(dateString);
        return dateString;

    }


}
