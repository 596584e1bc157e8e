/*
 * Checks how Question builds its answer string. Marked options are kept once each and joined in
 * letter order, and unmarking removes one. Typed text replaces the marked options, and
 * clearAnswers leaves an empty string.
 */
package com.valmerix.datamodels;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The answer a page builds up from option taps and typing, as QuizPagerAdapter grades it. */
public class QuestionTest {

    @Test
    public void pickedOptionsFormTheAnswerInLetterOrder() {
        Question question = new Question();
        // C, A, C gives "AC": the repeated C is kept once and the letters are sorted, not kept in
        // tap order.
        question.markAnswer("C");
        question.markAnswer("A");
        question.markAnswer("C");
        assertEquals("AC", question.getAnswerString());
        question.unMarkAnswer("C");
        assertEquals("A", question.getAnswerString());
    }

    @Test
    public void typedTextReplacesTheAnswerAndClearingEmptiesIt() {
        Question question = new Question();
        question.markAnswer("B");
        // Typed text replaces the marked B rather than being appended to it.
        question.editTextAnswer("3.5");
        assertEquals("3.5", question.getAnswerString());
        question.clearAnswers();
        assertEquals("", question.getAnswerString());
    }
}
