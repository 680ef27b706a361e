/*
 * Tests TextHideOperation's text scrambling and its helper checks. It then loads the platform's
 * qwerty password keyboard and checks how case switching, the shift/alt key icon and the kana
 * label change its keys.
 */
package com.zennora.robot.uitls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.inputmethodservice.Keyboard;

import com.zennora.robot.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TextHideOperationTest {

    @Test
    public void textIsScrambledAndUnscrambled() {
        String text = "摸高神器真好玩呀今天跳了一百下";
        String hidden = TextHideOperation.operationContent(text);
        assertNotEquals(text, hidden);
        // each hidden pair is stored swapped between the reversal marks
        assertEquals(text, hidden.replaceAll("\u202e(.)(.)\u202c", "$2$1"));
        // a marked run is turned back, stray marks are dropped, and non-Chinese text stays as it is
        assertEquals("ab你好", TextHideOperation.operationContent("a\u202db\u202e好你\u202c"));

        assertTrue(TextHideOperation.isChinese("摸高"));
        assertFalse(TextHideOperation.isChinese("摸a"));
        // Every match of the pattern is returned in order. An empty pattern gives the whole input
        // as one element, and empty input gives null.
        assertEquals(Arrays.asList("1", "22"), TextHideOperation.getArrayList("a1b22", "\\d+"));
        assertEquals(Collections.singletonList("a1"), TextHideOperation.getArrayList("a1", ""));
        assertNull(TextHideOperation.getArrayList("", "\\d+"));
        assertTrue(TextHideOperation.isLetter("Qa"));
        // A leading digit makes isLetter false, and an empty string is false too.
        assertFalse(TextHideOperation.isLetter("1a"));
        assertFalse(TextHideOperation.isLetter(""));
    }

    @Test
    public void keyboardKeysFollowCaseShiftAndKana() {
        Application app = RuntimeEnvironment.getApplication();
        // no keyboard XML in the app's resources: the platform's own qwerty layout
        Keyboard keyboard = new Keyboard(app, app.getResources().getIdentifier("password_kbd_qwerty", "xml", "android"));
        // These are positions in the platform layout. The shift and delete codes are asserted, so
        // a different layout fails at once instead of testing the wrong keys.
        Keyboard.Key q = keyboard.getKeys().get(0);
        Keyboard.Key shift = keyboard.getKeys().get(19);
        Keyboard.Key delete = keyboard.getKeys().get(27);
        assertEquals(Keyboard.KEYCODE_SHIFT, shift.codes[0]);

        // false switches to upper case: letters change both label and code, and shift is shown
        // pressed with key_shift_down. true reverses both. The delete key's code is unchanged.
        TextHideOperation.switchUpperOrLowerCase(false, keyboard);
        assertEquals("Q", q.label);
        assertEquals('Q', q.codes[0]);
        assertTrue(shift.pressed);
        assertEquals(R.mipmap.key_shift_down, shadowOf(shift.icon).getCreatedFromResId());
        assertEquals(Keyboard.KEYCODE_DELETE, delete.codes[0]);
        TextHideOperation.switchUpperOrLowerCase(true, keyboard);
        assertEquals("q", q.label);
        assertEquals('q', q.codes[0]);
        assertFalse(shift.pressed);
        assertEquals(R.mipmap.key_shift, shadowOf(shift.icon).getCreatedFromResId());

        // the app's own keys: a sticky alt key and a kana key
        shift.codes[0] = Keyboard.KEYCODE_ALT;
        delete.codes[0] = -1031;
        TextHideOperation.changeKeyIcon(true, keyboard);
        assertTrue(shift.pressed);
        assertEquals(R.mipmap.key_shift_down, shadowOf(shift.icon).getCreatedFromResId());
        TextHideOperation.changeKeyIcon(false, keyboard);
        assertFalse(shift.pressed);
        TextHideOperation.changeKeyLable(true, keyboard);
        // true labels the kana key 片假 and false labels it 平假.
        assertEquals("片假", delete.label);
        TextHideOperation.changeKeyLable(false, keyboard);
        assertEquals("平假", delete.label);
    }
}
