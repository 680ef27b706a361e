package com.zennora.robot.uitls;

import android.content.res.Resources;
import android.inputmethodservice.Keyboard;
import android.os.Build;
import android.text.TextUtils;

import com.zennora.robot.App;
import com.zennora.robot.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextHideOperation {

    public static String operationContent(String requestString) {
        // 截取需要隐藏的文字
        String regex = "\u202e[^\u202c]*\u202c";
        ArrayList<String> list = TextHideOperation.getArrayList(requestString, regex);

        //字符串反转
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                String tmp = list.get(i).replaceAll("\u202e", "").replaceAll("\u202c", "");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    int[] codePointArray = tmp.codePoints().toArray();
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int j = codePointArray.length - 1; j >= 0; j--) {
                        stringBuilder.append(new String(codePointArray, j, 1));
                    }
                    requestString = requestString.replace(list.get(i), stringBuilder.toString());
                } else {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int j = tmp.length() - 1; j >= 0; j--) {
                        stringBuilder.append(tmp.substring(j, j + 1));
                    }
                    requestString = requestString.replace(list.get(i), stringBuilder.toString());
                }
            }
        }
        // 移除字符串中的隐藏字符
        requestString = requestString.replaceAll("\u202c", "").replaceAll("\u202d", "");
        // 将字符串拆分为单个字符
        ArrayList<String> arrayList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] codePointArray = requestString.codePoints().toArray();
            for (int i = 0; i < codePointArray.length; i ++) {
                arrayList.add(new String(codePointArray, i, 1));
            }
        } else {
            for (int i = 0; i < requestString.length(); i++) {
                arrayList.add("" + requestString.substring(i, i + 1));
            }
        }
        // 产生随机值
        Random random = new Random();
        // 在随机位置插入反转控制字符
        for (int i = 0; i < arrayList.size(); i = i + (random.nextInt(5) + 1)) {
            if (arrayList.size() > (i + 2)) {
                String string1 = arrayList.get(i);
                String string2 = arrayList.get(i + 1);
                String string3 = arrayList.get(i + 2);
                if (!TextHideOperation.isChinese(string1) || !TextHideOperation.isChinese(string2) || !TextHideOperation.isChinese(string3)) {
                    continue;
                }
                // 调整字符顺序
                Collections.swap(arrayList, i, i + 1);
                arrayList.add(i, "\u202e");
                arrayList.add(i + 3, "\u202c");
                i = i + 5;
            }
        }
        StringBuilder stringBuilder = new StringBuilder();
        // 转换为字符串
        for (int i = 0; i < arrayList.size(); i++) {
            stringBuilder.append(arrayList.get(i));
        }
        return stringBuilder.toString();
    }

    /**
     * 判断字符是否是中文
     *
     * @param string
     * @return true代表都是中文
     */

    public static boolean isChinese(String string) {

        String regEx = "(^[\u4E00-\u9FA5]+$)";

        return Pattern.matches(regEx, string);


    }

    /**
     * 按正则提取所有匹配的子串
     *
     * @param content 文本内容
     * @param regex 正则表达式，为空时返回整个文本
     * @return 匹配结果列表，文本为空时返回 null
     */

    public static ArrayList<String> getArrayList(String content, String regex) {

        if (content == null || content.isEmpty()) {
            return null;
        }
        final ArrayList<String> arrayList = new ArrayList<>();
        if (regex == null || regex.isEmpty()) {
            arrayList.add(content);
            return arrayList;
        }

        // 编译正则表达式
        Pattern pattern = Pattern.compile(regex);
        // 匹配字符串
        Matcher matcher = pattern.matcher(content);
        // 查找字符串中是否有匹配正则表达式的字符/字符串
        while (matcher.find()) {
            String key = matcher.group();
            arrayList.add(key);
        }
        return arrayList;

    }

    /**
     * 大小写切换
     * @param isUp   isUp true 表示当前为大写，切换为小写
     * @param keyboard  keyboard
     */
    public static void switchUpperOrLowerCase( boolean isUp,Keyboard keyboard) {

        Resources res =  App.sContext.getResources();
        List<Keyboard.Key> keyList = keyboard.getKeys();
        if (isUp) {// 切换为小写
            for (Keyboard.Key key : keyList) {
                CharSequence label = key.label;
                if (!TextUtils.isEmpty(label) &&
                        (key.codes[0] != 32
                                && key.codes[0] != Keyboard.KEYCODE_DONE
                                && key.codes[0] != -105
                        )) {
                    String text = label.toString();
                    if (key.label != null && isLetter(text)) {
                        key.label = text.toLowerCase();
                        key.codes[0] = key.codes[0] + 32;
                    }
                } else if (key.sticky && key.codes[0] == Keyboard.KEYCODE_SHIFT) {
                    key.icon = res.getDrawable(R.mipmap.key_shift);
                    key.pressed = false;
                }
            }
        } else {
            for (Keyboard.Key key : keyList) {
                CharSequence label = key.label;
                if (!TextUtils.isEmpty(label) &&
                        (key.codes[0] != 32
                                && key.codes[0] != Keyboard.KEYCODE_DONE
                                && key.codes[0] != -105
                        )) {
                    String text = label.toString();
                    if (key.label != null && isLetter(text)) {
                        key.label = text.toUpperCase();
                        key.codes[0] = key.codes[0] - 32;
                    }
                } else if (key.sticky && key.codes[0] == Keyboard.KEYCODE_SHIFT) {
                    key.icon = res.getDrawable(R.mipmap.key_shift_down);
                    key.pressed = true;
                }
            }
        }
    }


    /**
     * 改变按钮的图标
     *
     * @param pressed 正常还是按下
     */
    public static void changeKeyIcon(boolean pressed,Keyboard keyboard) {
        Resources res =  App.sContext.getResources();
        List<Keyboard.Key> keyList = keyboard.getKeys();

        if (pressed) {
            for (Keyboard.Key key : keyList) {
                if (key.sticky && key.codes[0] == -6) {
                    key.icon = res.getDrawable(R.mipmap.key_shift_down);
                    key.pressed = true;
                }
            }
        } else {

            for (Keyboard.Key key : keyList) {
                if (key.sticky && key.codes[0] == -6) {
                    key.icon = res.getDrawable(R.mipmap.key_shift);
                    key.pressed = false;
                }
            }
        }
    }
    /**
     * 改变按钮的lable
     *
     * @param pressed 正常还是按下
     */
    public static void changeKeyLable(boolean pressed,Keyboard keyboard) {

        List<Keyboard.Key> keyList = keyboard.getKeys();

        if (pressed) {
            for (Keyboard.Key key : keyList) {
                if (key.codes[0] == -1031) {
                    key.label = "片假";
                    break;
                }
            }

        } else {
            for (Keyboard.Key key : keyList) {
                if (key.codes[0] == -1031) {
                    key.label = "平假";
                    break;
                }
            }
        }
    }

    /**
     * 是否是字母
     */
    public static boolean isLetter(String str) {
        boolean isLetter = false;
        if (!TextUtils.isEmpty(str)) {
            char c = str.charAt(0);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                isLetter = true;
            }
        } else {
            isLetter = false;
        }
        return isLetter;
    }

}
