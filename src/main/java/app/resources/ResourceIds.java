/*
 * Keeps two kinds of static data side by side: int positions and int arrays of attribute ids, with
 * no methods tying one to the other. A position means something only against an array longer than
 * it, and the same id can sit at different positions in different arrays, so a position belongs to
 * an array, not to an id. The int fields are constant expressions, which javac copies into every
 * class that reads them, so a changed value reaches those readers only after they are recompiled.
 * The arrays are not constants; they are built once, when the class is initialized.
 */
package app.resources;

/**
 * Styleable attribute indices and the attribute id arrays they index into.
 */
public final class ResourceIds {
    /**
     * A0 through Z0 climb by one per letter, from 9 here to 34 at attrIndexZ0. The top value 34
     * means any array read with this run needs at least 35 entries, and styleableL5 has exactly
     * 35. Values repeat across runs, so a matching number alone does not show which array a
     * constant is meant for.
     */
    public static final int attrIndexA0 = 9;
    /**
     * Part of a run that goes t1 through z1 as 0 to 6, then A1 through Q1 as 7 to 23, one step per
     * letter. A separate run, a1 through f1, picks up at 35 and tops out at 41, so an array read
     * with it needs at least 42 entries, the size of styleableR0.
     */
    public static final int attrIndexA1 = 7;
    /**
     * Belongs to the run p2 through z2 at 0 to 10, followed by A2 = 11 and B2 = 12. The run then
     * jumps to 15 at C2 and ends at 16 with D2, so an array read with it needs 17 entries or more,
     * as styleableO2 has. The short runs K2 to M2 and m2 to n2 each begin again at 0.
     */
    public static final int attrIndexA2 = 11;
    /**
     * Continues a run that counts n3 = 0 up to z3 = 12, so A3 through D3 hold 13 to 16. The run
     * then goes on at 19 with E3 and ends at 21 with G3. An array read at 21 needs at least 22
     * entries, which styleableM3, styleableCUpper, styleableM5Upper and styleableQUpper each have.
     */
    public static final int attrIndexA3 = 13;
    /**
     * Ends a run that counts r4 = 0 through v4 = 4, skips 5, then continues with w4 = 6 to z4 = 9
     * and reaches 10 here. Within the same suffix, o4 and p4 jump to 11 and 12, so the group's
     * largest value needs an array of at least 13 entries, as styleableF4 and styleableO0 have.
     */
    public static final int attrIndexA4 = 10;
    /**
     * Opens the longest unbroken run: A6 through Z6 hold 0 to 25 with no gap, so reading position
     * 25 requires an array of at least 26 entries, and styleableI6 has exactly 26. The lowercase
     * k6 to u6 run goes from 0 to 10.
     */
    public static final int attrIndexA6 = 0;
    /**
     * Sits in the largest run of the class. O7, P7 and Q7 give 0 to 2, a7 through z7 give 26 to
     * 51, and A7 onward continue from 52 to 66 at attrIndexM7, passing over only 57 and 58. The
     * top value 66 needs an array of at least 67 entries, the length of styleableZ6.
     */
    public static final int attrIndexA7 = 52;
    public static final int attrIndexB0 = 10;
    public static final int attrIndexB1 = 8;
    public static final int attrIndexB2 = 12;
    public static final int attrIndexB3 = 14;
    /**
     * B5 through K5 count 0 to 9 one per letter, and P5 through Y5 repeat the same 0 to 9, so two
     * constants can share a value while serving different arrays. An array read at position 9
     * needs at least 10 entries, as styleableA5Upper and styleableO5Upper have.
     */
    public static final int attrIndexB5 = 0;
    public static final int attrIndexB6 = 1;
    public static final int attrIndexB7 = 53;
    public static final int attrIndexC0 = 11;
    public static final int attrIndexC1 = 9;
    public static final int attrIndexC2 = 15;
    /**
     * Holds the same value as attrIndexC2, and D2 and D3 likewise share 16. Equal values in
     * different groups are independent positions, and swapping one constant for the other is only
     * correct when both are used with the same array.
     */
    public static final int attrIndexC3 = 15;
    public static final int attrIndexC5 = 1;
    public static final int attrIndexC6 = 2;
    public static final int attrIndexC7 = 54;
    public static final int attrIndexD0 = 12;
    public static final int attrIndexD1 = 10;
    public static final int attrIndexD2 = 16;
    public static final int attrIndexD3 = 16;
    public static final int attrIndexD5 = 2;
    public static final int attrIndexD6 = 3;
    public static final int attrIndexD7 = 55;
    public static final int attrIndexE0 = 13;
    public static final int attrIndexE1 = 11;
    /**
     * Jumps from 16 at attrIndexD3 to 19, so positions 17 and 18 of an array used with this run
     * are not reached through any name in this class.
     */
    public static final int attrIndexE3 = 19;
    public static final int attrIndexE4 = 0;
    public static final int attrIndexE5 = 3;
    public static final int attrIndexE6 = 4;
    public static final int attrIndexE7 = 56;
    public static final int attrIndexF0 = 14;
    public static final int attrIndexF1 = 12;
    public static final int attrIndexF2 = 0;
    public static final int attrIndexF3 = 20;
    public static final int attrIndexF4 = 1;
    public static final int attrIndexF5 = 4;
    public static final int attrIndexF6 = 5;
    /**
     * Steps from 56 at attrIndexE7 to 59, after which G7 through M7 resume one per letter up to
     * 66. Because readers hold these numbers directly, inserting or removing an id before position
     * 59 of the array they serve would make every later constant read a different entry.
     */
    public static final int attrIndexF7 = 59;
    /**
     * Unsuffixed names form four short runs: G through N give 1 to 8, R through Z give 0 to 8, l
     * through s give 0 to 7, and v through x give 0 to 2. The top value 8 needs an array of at
     * least 9 entries, such as styleableC2, styleableB5 or styleableFUpper.
     */
    public static final int attrIndexG = 1;
    public static final int attrIndexG0 = 15;
    public static final int attrIndexG1 = 13;
    public static final int attrIndexG3 = 21;
    public static final int attrIndexG5 = 5;
    public static final int attrIndexG6 = 6;
    public static final int attrIndexG7 = 60;
    public static final int attrIndexH = 2;
    public static final int attrIndexH0 = 16;
    public static final int attrIndexH1 = 14;
    public static final int attrIndexH4 = 0;
    public static final int attrIndexH5 = 6;
    public static final int attrIndexH6 = 7;
    public static final int attrIndexH7 = 61;
    public static final int attrIndexI = 3;
    public static final int attrIndexI0 = 17;
    public static final int attrIndexI1 = 15;
    /**
     * I3, J3 and K3 count 0 to 2, while M3 starts over at 1 and N3 carries on from 2. Each value
     * has to be read from its own declaration rather than worked out from where its letter falls.
     */
    public static final int attrIndexI3 = 0;
    public static final int attrIndexI4 = 1;
    public static final int attrIndexI5 = 7;
    public static final int attrIndexI6 = 8;
    public static final int attrIndexI7 = 62;
    public static final int attrIndexJ = 4;
    public static final int attrIndexJ0 = 18;
    public static final int attrIndexJ1 = 16;
    public static final int attrIndexJ3 = 1;
    public static final int attrIndexJ5 = 8;
    public static final int attrIndexJ6 = 9;
    public static final int attrIndexJ7 = 63;
    public static final int attrIndexK = 5;
    public static final int attrIndexK0 = 19;
    public static final int attrIndexK1 = 17;
    public static final int attrIndexK2 = 0;
    public static final int attrIndexK3 = 2;
    public static final int attrIndexK5 = 9;
    public static final int attrIndexK6 = 10;
    public static final int attrIndexK7 = 64;
    public static final int attrIndexL = 6;
    public static final int attrIndexL0 = 20;
    public static final int attrIndexL1 = 18;
    public static final int attrIndexL2 = 1;
    public static final int attrIndexL4 = 0;
    public static final int attrIndexL6 = 11;
    public static final int attrIndexL7 = 65;
    public static final int attrIndexM = 7;
    public static final int attrIndexM0 = 21;
    public static final int attrIndexM1 = 19;
    public static final int attrIndexM2 = 2;
    public static final int attrIndexM3 = 1;
    /**
     * L4, M4 and N4 count 0 to 2 on their own. M4 shares 1 with attrIndexM3, which belongs to
     * another suffix group, so the two are not interchangeable even though their values match.
     */
    public static final int attrIndexM4 = 1;
    public static final int attrIndexM6 = 12;
    public static final int attrIndexM7 = 66;
    public static final int attrIndexN = 8;
    public static final int attrIndexN0 = 22;
    public static final int attrIndexN1 = 20;
    public static final int attrIndexN3 = 2;
    public static final int attrIndexN4 = 2;
    public static final int attrIndexN6 = 13;
    public static final int attrIndexO0 = 23;
    public static final int attrIndexO1 = 21;
    public static final int attrIndexO3 = 3;
    public static final int attrIndexO6 = 14;
    /**
     * O7, P7 and Q7 begin this suffix at 0, 1 and 2, and the next value in the group is 26 at
     * attrIndexa7. Positions 3 through 25 of an array used with this group therefore have no name
     * here.
     */
    public static final int attrIndexO7 = 0;
    public static final int attrIndexP0 = 24;
    public static final int attrIndexP1 = 22;
    public static final int attrIndexP3 = 4;
    /**
     * P4, Q4 and R4 form another run from 0 to 2. U4 to Y4 give 0 to 4, and a4 to e4 continue it
     * from 5 to 9.
     */
    public static final int attrIndexP4 = 0;
    public static final int attrIndexP5 = 0;
    public static final int attrIndexP6 = 15;
    public static final int attrIndexP7 = 1;
    public static final int attrIndexQ0 = 25;
    public static final int attrIndexQ1 = 23;
    /**
     * Skips 5 after attrIndexP3 = 4, then R3 through T3 go on from 7 to 9, so within this run
     * position 5 has no name.
     */
    public static final int attrIndexQ3 = 6;
    public static final int attrIndexQ4 = 1;
    public static final int attrIndexQ5 = 1;
    public static final int attrIndexQ6 = 16;
    public static final int attrIndexQ7 = 2;
    public static final int attrIndexR = 0;
    public static final int attrIndexR0 = 26;
    public static final int attrIndexR3 = 7;
    public static final int attrIndexR4 = 2;
    public static final int attrIndexR5 = 2;
    public static final int attrIndexR6 = 17;
    public static final int attrIndexS = 1;
    public static final int attrIndexS0 = 27;
    /**
     * S1 and T1 give 0 and 1 by themselves, apart from the A1 to Q1 run that begins at 7. Several
     * 1-suffixed names are 0, for example this one and attrIndext1, and two of them read the same
     * entry only when both are used with the same array.
     */
    public static final int attrIndexS1 = 0;
    public static final int attrIndexS3 = 8;
    public static final int attrIndexS5 = 3;
    public static final int attrIndexS6 = 18;
    public static final int attrIndexT = 2;
    public static final int attrIndexT0 = 28;
    public static final int attrIndexT1 = 1;
    public static final int attrIndexT3 = 9;
    public static final int attrIndexT5 = 4;
    public static final int attrIndexT6 = 19;
    public static final int attrIndexU = 3;
    public static final int attrIndexU0 = 29;
    public static final int attrIndexU4 = 0;
    public static final int attrIndexU5 = 5;
    public static final int attrIndexU6 = 20;
    public static final int attrIndexV = 4;
    public static final int attrIndexV0 = 30;
    /**
     * V3 to Z3 count 0 to 4 and g3 to l3 count 0 to 5, so in the 3 suffix the small values recur:
     * attrIndexI3, attrIndexV3, attrIndexg3 and attrIndexn3 are all 0.
     */
    public static final int attrIndexV3 = 0;
    public static final int attrIndexV4 = 1;
    public static final int attrIndexV5 = 6;
    public static final int attrIndexV6 = 21;
    public static final int attrIndexW = 5;
    public static final int attrIndexW0 = 31;
    public static final int attrIndexW3 = 1;
    public static final int attrIndexW4 = 2;
    public static final int attrIndexW5 = 7;
    public static final int attrIndexW6 = 22;
    public static final int attrIndexX = 6;
    public static final int attrIndexX0 = 32;
    public static final int attrIndexX3 = 2;
    public static final int attrIndexX4 = 3;
    public static final int attrIndexX5 = 8;
    public static final int attrIndexX6 = 23;
    public static final int attrIndexY = 7;
    public static final int attrIndexY0 = 33;
    public static final int attrIndexY3 = 3;
    public static final int attrIndexY4 = 4;
    public static final int attrIndexY5 = 9;
    public static final int attrIndexY6 = 24;
    public static final int attrIndexZ = 8;
    public static final int attrIndexZ0 = 34;
    public static final int attrIndexZ3 = 4;
    public static final int attrIndexZ6 = 25;
    /**
     * Repeats the value of attrIndexA0 and starts the lowercase stretch a0 through l0, which
     * covers 9 to 20. Below it, s0 through z0 supply 0 to 8 but leave out 2, since t0 = 1 is
     * followed by u0 = 3.
     */
    public static final int attrIndexa0 = 9;
    public static final int attrIndexa1 = 35;
    public static final int attrIndexa4 = 5;
    public static final int attrIndexa7 = 26;
    public static final int attrIndexb0 = 10;
    public static final int attrIndexb1 = 36;
    public static final int attrIndexb4 = 6;
    public static final int attrIndexb7 = 27;
    public static final int attrIndexc0 = 11;
    public static final int attrIndexc1 = 37;
    public static final int attrIndexc4 = 7;
    public static final int attrIndexc7 = 28;
    public static final int attrIndexd0 = 12;
    /**
     * Follows c1 = 37 with 39, so the a1 to f1 run passes over 38, and no 1-suffixed constant
     * holds that value.
     */
    public static final int attrIndexd1 = 39;
    public static final int attrIndexd4 = 8;
    public static final int attrIndexd7 = 29;
    public static final int attrIndexe0 = 13;
    public static final int attrIndexe1 = 40;
    public static final int attrIndexe4 = 9;
    public static final int attrIndexe7 = 30;
    public static final int attrIndexf0 = 14;
    public static final int attrIndexf1 = 41;
    public static final int attrIndexf7 = 31;
    public static final int attrIndexg0 = 15;
    /**
     * g2 and h2 give 0 and 2, skipping 1, and i2 through k2 go on with 3 to 5. In this suffix
     * group the value 1 belongs to L2, n2 and q2 instead.
     */
    public static final int attrIndexg2 = 0;
    public static final int attrIndexg3 = 0;
    public static final int attrIndexg4 = 0;
    public static final int attrIndexg6 = 0;
    public static final int attrIndexg7 = 32;
    public static final int attrIndexh0 = 16;
    public static final int attrIndexh2 = 2;
    public static final int attrIndexh3 = 1;
    public static final int attrIndexh4 = 1;
    public static final int attrIndexh7 = 33;
    public static final int attrIndexi0 = 17;
    public static final int attrIndexi1 = 0;
    public static final int attrIndexi2 = 3;
    public static final int attrIndexi3 = 2;
    public static final int attrIndexi4 = 2;
    public static final int attrIndexi7 = 34;
    public static final int attrIndexj0 = 18;
    public static final int attrIndexj1 = 1;
    public static final int attrIndexj2 = 4;
    public static final int attrIndexj3 = 3;
    public static final int attrIndexj4 = 3;
    public static final int attrIndexj7 = 35;
    public static final int attrIndexk0 = 19;
    public static final int attrIndexk1 = 2;
    public static final int attrIndexk2 = 5;
    public static final int attrIndexk3 = 4;
    public static final int attrIndexk4 = 4;
    public static final int attrIndexk6 = 0;
    public static final int attrIndexk7 = 36;
    /**
     * The lowercase unsuffixed run l through s counts 0 to 7, the same range R through Y cover, so
     * only the code that reads a constant decides which array it indexes.
     */
    public static final int attrIndexl = 0;
    public static final int attrIndexl0 = 20;
    public static final int attrIndexl3 = 5;
    public static final int attrIndexl4 = 5;
    public static final int attrIndexl6 = 1;
    public static final int attrIndexl7 = 37;
    public static final int attrIndexm = 1;
    public static final int attrIndexm1 = 0;
    public static final int attrIndexm2 = 0;
    public static final int attrIndexm4 = 6;
    public static final int attrIndexm6 = 2;
    public static final int attrIndexm7 = 38;
    public static final int attrIndexn = 2;
    public static final int attrIndexn1 = 1;
    public static final int attrIndexn2 = 1;
    public static final int attrIndexn3 = 0;
    public static final int attrIndexn4 = 7;
    public static final int attrIndexn6 = 3;
    public static final int attrIndexn7 = 39;
    public static final int attrIndexo = 3;
    public static final int attrIndexo3 = 1;
    /**
     * After g4 through n4 count 0 to 7, o4 and p4 jump to 11 and 12. At 12, p4 holds the largest
     * 4-suffixed value, and reading it from an array of 12 or fewer entries throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int attrIndexo4 = 11;
    public static final int attrIndexo6 = 4;
    public static final int attrIndexo7 = 40;
    public static final int attrIndexp = 4;
    /**
     * Shares the value 3 with attrIndexu0 in the same suffix group, so both names lead to the same
     * entry of any array they are used with.
     */
    public static final int attrIndexp0 = 3;
    public static final int attrIndexp1 = 0;
    public static final int attrIndexp2 = 0;
    public static final int attrIndexp3 = 2;
    public static final int attrIndexp4 = 12;
    public static final int attrIndexp6 = 5;
    public static final int attrIndexp7 = 41;
    public static final int attrIndexq = 5;
    public static final int attrIndexq1 = 1;
    public static final int attrIndexq2 = 1;
    public static final int attrIndexq3 = 3;
    public static final int attrIndexq6 = 6;
    public static final int attrIndexq7 = 42;
    public static final int attrIndexr = 6;
    public static final int attrIndexr1 = 2;
    public static final int attrIndexr2 = 2;
    public static final int attrIndexr3 = 4;
    public static final int attrIndexr4 = 0;
    public static final int attrIndexr6 = 7;
    public static final int attrIndexr7 = 43;
    public static final int attrIndexs = 7;
    public static final int attrIndexs0 = 0;
    public static final int attrIndexs2 = 3;
    public static final int attrIndexs3 = 5;
    public static final int attrIndexs4 = 1;
    public static final int attrIndexs5 = 0;
    public static final int attrIndexs6 = 8;
    public static final int attrIndexs7 = 44;
    public static final int attrIndext0 = 1;
    public static final int attrIndext1 = 0;
    public static final int attrIndext2 = 4;
    public static final int attrIndext3 = 6;
    public static final int attrIndext4 = 2;
    public static final int attrIndext6 = 9;
    public static final int attrIndext7 = 45;
    public static final int attrIndexu0 = 3;
    public static final int attrIndexu1 = 1;
    public static final int attrIndexu2 = 5;
    public static final int attrIndexu3 = 7;
    public static final int attrIndexu4 = 3;
    public static final int attrIndexu6 = 10;
    public static final int attrIndexu7 = 46;
    public static final int attrIndexv = 0;
    public static final int attrIndexv0 = 4;
    public static final int attrIndexv1 = 2;
    public static final int attrIndexv2 = 6;
    public static final int attrIndexv3 = 8;
    public static final int attrIndexv4 = 4;
    /**
     * Moves from 10 at attrIndexu6 to 12 and then to 14 at attrIndexw6, so an array read with the
     * end of the k6 run needs at least 15 entries.
     */
    public static final int attrIndexv6 = 12;
    public static final int attrIndexv7 = 47;
    public static final int attrIndexw = 1;
    public static final int attrIndexw0 = 5;
    public static final int attrIndexw1 = 3;
    public static final int attrIndexw2 = 7;
    public static final int attrIndexw3 = 9;
    public static final int attrIndexw4 = 6;
    public static final int attrIndexw6 = 14;
    public static final int attrIndexw7 = 48;
    public static final int attrIndexx = 2;
    public static final int attrIndexx0 = 6;
    public static final int attrIndexx1 = 4;
    public static final int attrIndexx2 = 8;
    public static final int attrIndexx3 = 10;
    public static final int attrIndexx4 = 7;
    public static final int attrIndexx7 = 49;
    public static final int attrIndexy0 = 7;
    public static final int attrIndexy1 = 5;
    public static final int attrIndexy2 = 9;
    public static final int attrIndexy3 = 11;
    public static final int attrIndexy4 = 8;
    /**
     * y5 and s5 are both 0 with no neighbours, as are y6 and g6 among the 6-suffixed names. Even
     * position 0 needs a non-empty array; on an empty one such as styleableD it throws.
     */
    public static final int attrIndexy5 = 0;
    public static final int attrIndexy6 = 0;
    public static final int attrIndexy7 = 50;
    public static final int attrIndexz0 = 8;
    public static final int attrIndexz1 = 6;
    public static final int attrIndexz2 = 10;
    public static final int attrIndexz3 = 12;
    public static final int attrIndexz4 = 9;
    public static final int attrIndexz7 = 51;
    /**
     * Begins the arrays, each a list of attribute ids from which a position constant picks one
     * entry. This one has 29 entries, so valid positions run 0 to 28, and 2130969009 sits at
     * position 12. Final fixes only the field's reference; the elements of every array here can
     * still be written at run time, and a write is seen by all code reading that field. Inserting
     * or removing an id moves each later entry by one and changes what every position beyond that
     * point reads.
     */
    public static final int[] styleableA = new int[]{2130968657, 2130968664, 2130968665, 2130968902, 2130968903, 2130968904, 2130968905, 2130968906, 2130968907, 2130968946, 2130968975, 2130968976, 2130969009, 2130969136, 2130969143, 2130969151, 2130969152, 2130969156, 2130969170, 2130969195, 2130969313, 2130969448, 2130969508, 2130969527, 2130969528, 2130969658, 2130969662, 2130969786, 2130969800};
    public static final int[] styleableAUpper = new int[]{16843074, 2130969779, 2130969780, 2130969781};
    public static final int[] styleableA2 = new int[]{2130969218, 2130969647};
    public static final int[] styleableA3 = new int[]{16842931, 16842996, 16842997, 16843137};
    /**
     * Has 23 entries, so valid positions run 0 to 22; thirteen ids come before 2130968590 and ten
     * from it onward.
     */
    public static final int[] styleableA5 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968590, 2130968610, 2130968612, 2130968631, 2130968901, 2130969163, 2130969164, 2130969457, 2130969588, 2130969809};
    public static final int[] styleableA5Upper = new int[]{2130968920, 2130968921, 2130968922, 2130968923, 2130968924, 2130968926, 2130968927, 2130968928, 2130968929, 2130968930};
    public static final int[] styleableA6 = new int[]{16842960, 2130968899};
    /**
     * Holds a single id, 16842931, which is also the first entry of styleableA3, styleableB2 and
     * styleableL5, so position 0 reads the same id from all four.
     */
    public static final int[] styleableB = new int[]{16842931};
    public static final int[] styleableBUpper = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int[] styleableB2 = new int[]{16842931, 2130969230, 2130969231, 2130969232, 2130969277, 2130969286, 2130969287};
    public static final int[] styleableB3 = new int[]{2130969169, 2130969173};
    public static final int[] styleableB4Upper = new int[]{2130969642, 2130969643};
    public static final int[] styleableB5 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969524, 2130969652};
    /**
     * Holds the same six ids in the same order as styleableH, so any position from 0 to 5 reads
     * the same id from both. They are separate array objects, so writing into one does not show in
     * the other.
     */
    public static final int[] styleableB6 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] styleableC = new int[]{16843071};
    /**
     * Has 22 entries and starts with 16842804, which is also at position 0 of styleableBUpper,
     * styleableN7, styleableO4Upper, styleableR0 and styleableS7.
     */
    public static final int[] styleableCUpper = new int[]{16842804, 2130968645, 2130968646, 2130968647, 2130968648, 2130968649, 2130968988, 2130968989, 2130968990, 2130968991, 2130968993, 2130968994, 2130968995, 2130968996, 2130969013, 2130969075, 2130969111, 2130969120, 2130969223, 2130969295, 2130969712, 2130969761};
    public static final int[] styleableC2 = new int[]{2130968643, 2130968940, 2130968941, 2130968942, 2130968943, 2130968944, 2130968945, 2130968947, 2130968948};
    public static final int[] styleableC3 = new int[]{16843436, 16843437};
    public static final int[] styleableC4Upper = new int[]{2130968977, 2130968979, 2130968980, 2130968982, 2130969224};
    public static final int[] styleableC5 = new int[]{2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404};
    public static final int[] styleableC6 = new int[]{16843161};
    /**
     * Has length 0, so every position constant here, including the many equal to 0, throws
     * ArrayIndexOutOfBoundsException when used on it.
     */
    public static final int[] styleableD = new int[0];
    /**
     * Has more than 120 entries, far beyond 66, the highest value any position constant in this
     * class holds, so most of its entries cannot be reached through a named position here.
     */
    public static final int[] styleableDUpper = new int[]{16842839, 16842926, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968614, 2130968622, 2130968623, 2130968624, 2130968625, 2130968644, 2130968692, 2130968712, 2130968713, 2130968714, 2130968715, 2130968716, 2130968725, 2130968726, 2130968791, 2130968802, 2130968852, 2130968853, 2130968854, 2130968856, 2130968857, 2130968858, 2130968859, 2130968877, 2130968879, 2130968890, 2130968917, 2130968966, 2130968971, 2130968972, 2130968978, 2130968983, 2130969000, 2130969001, 2130969005, 2130969006, 2130969008, 2130969151, 2130969168, 2130969298, 2130969299, 2130969300, 2130969301, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969476, 2130969477, 2130969478, 2130969507, 2130969509, 2130969532, 2130969534, 2130969535, 2130969536, 2130969563, 2130969568, 2130969570, 2130969571, 2130969622, 2130969623, 2130969675, 2130969735, 2130969737, 2130969738, 2130969739, 2130969741, 2130969742, 2130969743, 2130969744, 2130969750, 2130969751, 2130969803, 2130969804, 2130969806, 2130969807, 2130969847, 2130969857, 2130969858, 2130969859, 2130969860, 2130969861, 2130969862, 2130969863, 2130969864, 2130969865, 2130969866};
    public static final int[] styleableD2 = new int[]{2130968641, 2130968642, 2130968674, 2130968851, 2130968992, 2130969126, 2130969621, 2130969764};
    public static final int[] styleableD3 = new int[]{2130968659, 2130968660, 2130968661, 2130968662};
    public static final int[] styleableD4Upper = new int[]{2130968727, 2130969840};
    public static final int[] styleableD5 = new int[]{2130968634, 2130968987, 2130969436, 2130969438, 2130969484, 2130969828};
    public static final int[] styleableD6 = new int[]{2130968958};
    public static final int[] styleableE = new int[]{2130968657, 2130968664, 2130968839, 2130969136, 2130969662, 2130969800};
    /**
     * Holds only 2130969009, which is at position 0 here but at 12 in styleableA, 1 in
     * styleableF2, 3 in styleableK and 8 in styleableL5. A constant chosen for one of these arrays
     * reads a different id, or throws, on another.
     */
    public static final int[] styleableE2 = new int[]{2130969009};
    /**
     * Holds only 2130968680, the first of the two ids in styleableL2, so position 0 gives the same
     * id in both while position 1 exists only in styleableL2.
     */
    public static final int[] styleableE2Upper = new int[]{2130968680};
    public static final int[] styleableE3 = new int[]{2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326};
    public static final int[] styleableE5 = new int[]{2130969459, 2130969462};
    public static final int[] styleableE6 = new int[]{16843044, 16843045, 16843074, 2130969594, 2130969628, 2130969671, 2130969672, 2130969676, 2130969773, 2130969774, 2130969775, 2130969815, 2130969825, 2130969826};
    public static final int[] styleableEUpper = new int[]{2130968658, 2130968668, 2130968669, 2130968671, 2130968672, 2130968673, 2130969153, 2130969154, 2130969366, 2130969456, 2130969845, 2130969846};
    public static final int[] styleableF = new int[]{2130969039, 2130969176};
    public static final int[] styleableF2 = new int[]{2130968842, 2130969009, 2130969050, 2130969142, 2130969591, 2130969605};
    public static final int[] styleableF3 = new int[]{16843296, 16843916, 2130969607, 2130969608, 2130969609, 2130969610};
    public static final int[] styleableF4 = new int[]{16843237, 2130968732, 2130968794, 2130968796, 2130968797, 2130968798, 2130968799, 2130969547, 2130969574, 2130969582, 2130969641, 2130969650, 2130969651};
    public static final int[] styleableF5 = new int[]{2130968638, 2130968938, 2130969227, 2130969405, 2130969437, 2130969592};
    /**
     * Holds 2130969840, which is the last entry of styleableD4Upper, at position 1, and of
     * styleableQ4, at position 10.
     */
    public static final int[] styleableF6 = new int[]{2130969840};
    public static final int[] styleableFUpper = new int[]{16843065, 2130969141, 2130969171, 2130969395, 2130969587, 2130969589, 2130969816, 2130969819, 2130969824};
    public static final int[] styleableG = new int[]{16842994, 2130968720, 2130968723, 2130969302, 2130969303, 2130969443, 2130969595, 2130969611};
    public static final int[] styleableG1 = new int[]{2130968793, 2130968814, 2130968815, 2130968816, 2130969572, 2130969612, 2130969614};
    public static final int[] styleableG2Upper = new int[]{2130969206, 2130969296};
    public static final int[] styleableG4Upper = new int[]{2130969574, 2130969582};
    public static final int[] styleableG5 = new int[]{2130968955, 2130969228};
    /**
     * Matches styleableB6 entry for entry; changing an id in only one of them makes the same
     * position read different ids from the two.
     */
    public static final int[] styleableH = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] styleableH1 = new int[]{2130969172, 2130969174, 2130969175};
    public static final int[] styleableH2Upper = new int[]{2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118};
    public static final int[] styleableH3Upper = new int[]{2130968792, 2130969572, 2130969614};
    public static final int[] styleableH5 = new int[]{2130969709, 2130969710, 2130969711};
    public static final int[] styleableH6 = new int[]{16842754, 16842994, 16843087};
    /**
     * Pairs 16842960 with 16843161. The first also opens styleableA6, and the second is the only
     * id in styleableC6, so position 1 here and position 0 there read the same id.
     */
    public static final int[] styleableI = new int[]{16842960, 16843161};
    public static final int[] styleableI2Upper = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969110, 2130969119, 2130969120, 2130969121, 2130969835};
    public static final int[] styleableI5 = new int[]{16843093, 16843097, 16843173, 2130969317, 2130969574};
    /**
     * Has 26 entries, the count the A6 to Z6 run of positions 0 to 25 requires. Its ids climb by
     * one from 2130969679 to 2130969700 at position 21, then continue 2130969702, 2130969704,
     * 2130969705 and 2130969706, so position 22 holds 2130969702.
     */
    public static final int[] styleableI6 = new int[]{2130969679, 2130969680, 2130969681, 2130969682, 2130969683, 2130969684, 2130969685, 2130969686, 2130969687, 2130969688, 2130969689, 2130969690, 2130969691, 2130969692, 2130969693, 2130969694, 2130969695, 2130969696, 2130969697, 2130969698, 2130969699, 2130969700, 2130969702, 2130969704, 2130969705, 2130969706};
    public static final int[] styleableJ = new int[]{16843161, 16843849, 16843850, 16843851};
    public static final int[] styleableJ2Upper = new int[]{16843017, 16843264, 2130969123};
    public static final int[] styleableJ4Upper = new int[]{2130969767, 2130969768, 2130969769, 2130969820, 2130969821, 2130969822};
    public static final int[] styleableJ5 = new int[]{2130968666, 2130969009, 2130969185, 2130969186, 2130969191, 2130969192, 2130969196, 2130969197, 2130969198, 2130969210, 2130969211, 2130969212, 2130969222, 2130969389};
    /**
     * Has 16 entries. 2130969111 and 2130969120 are at positions 12 and 13 here but at 16 and 17
     * in styleableCUpper, and 2130969712 and 2130969761 are at 14 and 15 here but at 20 and 21
     * there.
     */
    public static final int[] styleableJ6 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969111, 2130969120, 2130969712, 2130969761};
    public static final int[] styleableK = new int[]{16842964, 16843919, 16844096, 2130969009, 2130969040, 2130969292, 2130969293, 2130969648};
    public static final int[] styleableK4Upper = new int[]{16843958, 16844159, 2130969295};
    public static final int[] styleableK5 = new int[]{2130969135, 2130969194, 2130969391, 2130969469, 2130969475};
    public static final int[] styleableL1 = new int[]{2130968828, 2130968831};
    public static final int[] styleableL2 = new int[]{2130968680, 2130968681};
    public static final int[] styleableL3Upper = new int[]{16843277, 2130968951, 2130968952, 2130968953, 2130968954, 2130969454, 2130969533, 2130969867, 2130969868, 2130969869};
    /**
     * Has 35 entries, positions 0 to 34, the size the A0 to Z0 run needs. 2130969009 is at
     * position 8, and the pair 2130969574, 2130969582 sits at positions 28 and 29.
     */
    public static final int[] styleableL5 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968694, 2130968979, 2130968980, 2130968998, 2130969009, 2130969135, 2130969186, 2130969188, 2130969190, 2130969191, 2130969192, 2130969193, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969209, 2130969212, 2130969213, 2130969389, 2130969574, 2130969582, 2130969653, 2130969654, 2130969655, 2130969656, 2130969810};
    public static final int[] styleableL5Upper = new int[]{2130968908, 2130968909, 2130968910, 2130968911, 2130968912, 2130968913, 2130968914, 2130969574, 2130969582, 2130969650, 2130969651};
    public static final int[] styleableM0 = new int[]{2130968629};
    public static final int[] styleableM3 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968666, 2130968667, 2130968925, 2130969009, 2130969156, 2130969158, 2130969159, 2130969160, 2130969163, 2130969164, 2130969547, 2130969574, 2130969582, 2130969650, 2130969651, 2130969801};
    public static final int[] styleableM5 = new int[]{2130968827, 2130969707};
    public static final int[] styleableM5Upper = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969133, 2130969134, 2130969220, 2130969221, 2130969765, 2130969766, 2130969770, 2130969771, 2130969772, 2130969776, 2130969777, 2130969778, 2130969782, 2130969816, 2130969817, 2130969818, 2130969823};
    public static final int[] styleableN0 = new int[]{2130969531, 2130969585};
    /**
     * Lists 16842755, 16842960 and 16842961, while styleableO2Upper holds only the first and last
     * of these, so 16842961 is at position 2 here and at position 1 there.
     */
    public static final int[] styleableN2Upper = new int[]{16842755, 16842960, 16842961};
    public static final int[] styleableN5 = new int[]{2130968984, 2130968985, 2130968986, 2130969294, 2130969363, 2130969370, 2130969442, 2130969452, 2130969463, 2130969811, 2130969812, 2130969813};
    public static final int[] styleableN5Upper = new int[]{2130969617, 2130969618, 2130969619};
    public static final int[] styleableN7 = new int[]{16842804, 2130969023, 2130969024};
    public static final int[] styleableOUpper = new int[]{2130968666, 2130969009, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969144, 2130969390, 2130969447, 2130969469, 2130969471, 2130969472, 2130969542};
    public static final int[] styleableO0 = new int[]{16843071, 16843072, 2130968729, 2130968730, 2130968731, 2130968733, 2130968734, 2130968735, 2130968908, 2130968909, 2130968911, 2130968912, 2130968914};
    public static final int[] styleableO1 = new int[]{2130968829, 2130969349, 2130969573};
    public static final int[] styleableO2 = new int[]{16842766, 2130968666, 2130968667, 2130968691, 2130969009, 2130969025, 2130969066, 2130969067, 2130969142, 2130969155, 2130969368, 2130969525, 2130969547, 2130969574, 2130969582, 2130969591, 2130969839};
    public static final int[] styleableO2Upper = new int[]{16842755, 16842961};
    /**
     * Differs from styleableK4Upper only at position 0; positions 1 and 2 hold 16844159 and
     * 2130969295 in both arrays.
     */
    public static final int[] styleableO4Upper = new int[]{16842804, 16844159, 2130969295};
    public static final int[] styleableO5 = new int[]{16843126, 16843465, 2130969466};
    public static final int[] styleableO5Upper = new int[]{16843039, 2130968611, 2130968635, 2130968663, 2130968666, 2130968667, 2130969009, 2130969364, 2130969574, 2130969582};
    public static final int[] styablePUpper = new int[]{16843072, 2130969189};
    public static final int[] styleableP2Upper = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] styleableP5 = new int[]{2130969638};
    public static final int[] styleableQ0 = new int[]{16843016, 2130968788, 2130968789, 2130968790};
    public static final int[] styleableQ2Upper = new int[]{16843173, 16844052};
    public static final int[] styleableQ4 = new int[]{16843015, 2130968717, 2130968719, 2130968721, 2130968722, 2130968727, 2130968785, 2130968801, 2130969029, 2130969035, 2130969840};
    public static final int[] styleableQ5 = new int[]{16842972, 16843551, 2130969266, 2130969437, 2130969848};
    /**
     * Has 22 entries whose last nine are the seven ids of styleableS2Upper, at positions 13 to 19,
     * then the two of styleableG4Upper at 20 and 21. An id at position k in styleableS2Upper is
     * therefore at k + 13 here, so 2130969475 moves from 6 to 19.
     */
    public static final int[] styleableQUpper = new int[]{16843039, 16843040, 16843840, 2130968666, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130968688, 2130968689, 2130968690, 2130969127, 2130969318, 2130969319, 2130969320, 2130969469, 2130969471, 2130969472, 2130969475, 2130969574, 2130969582};
    /**
     * Has 42 entries, positions 0 to 41, the size the a1 to f1 run tops out at. 2130969574 and
     * 2130969582 are at positions 37 and 38 here, not at 28 and 29 as in styleableL5.
     */
    public static final int[] styleableR0 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968794, 2130968795, 2130968799, 2130968800, 2130968803, 2130968804, 2130968805, 2130968807, 2130968808, 2130968809, 2130968810, 2130968811, 2130968812, 2130968813, 2130968818, 2130968819, 2130968820, 2130968822, 2130968832, 2130968833, 2130968834, 2130968835, 2130968836, 2130968837, 2130968838, 2130969025, 2130969142, 2130969157, 2130969162, 2130969547, 2130969574, 2130969582, 2130969591, 2130969752, 2130969762};
    public static final int[] styleableR1Upper = new int[]{2130969233, 2130969234};
    public static final int[] styleableR2Upper = new int[]{2130968632, 2130968710, 2130968916, 2130968937, 2130969467, 2130969548, 2130969549, 2130969551, 2130969850};
    public static final int[] styleableR5 = new int[]{2130969349};
    public static final int[] styleableR7 = new int[]{16842927, 16843072, 2130968718, 2130968840, 2130968841, 2130968902, 2130968903, 2130968904, 2130968905, 2130968906, 2130968907, 2130969313, 2130969315, 2130969365, 2130969389, 2130969445, 2130969446, 2130969508, 2130969658, 2130969660, 2130969661, 2130969786, 2130969790, 2130969791, 2130969792, 2130969793, 2130969794, 2130969795, 2130969797, 2130969798};
    public static final int[] styleableS1 = new int[]{2130968843, 2130968844, 2130968845, 2130968915, 2130969042, 2130969043, 2130969044, 2130969045, 2130969046, 2130969047, 2130969048, 2130969049, 2130969058, 2130969122, 2130969369, 2130969553, 2130969555, 2130969649, 2130969786, 2130969788, 2130969789, 2130969796, 2130969799, 2130969802};
    public static final int[] styleableS2Upper = new int[]{2130969318, 2130969319, 2130969320, 2130969469, 2130969471, 2130969472, 2130969475};
    public static final int[] styleableS4Upper = new int[]{2130968830, 2130969217};
    public static final int[] styleableS7 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968666};
    public static final int[] styleableT = new int[]{2130969639, 2130969640, 2130969644, 2130969645};
    /**
     * Starts with 16843551 and then repeats all eleven ids of styleableT7 in order, so an id at
     * position k there is at k + 1 here; 16843770 is at 9 in styleableT7 and at 10 here.
     */
    public static final int[] styleableT2Upper = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968939, 2130969125, 2130969437, 2130969439, 2130969828, 2130969830};
    public static final int[] styleableT4Upper = new int[]{2130969314, 2130969316, 2130969447, 2130969659, 2130969787};
    public static final int[] styleableT5 = new int[]{2130969396, 2130969844};
    /**
     * Has 11 entries, positions 0 to 10; a position taken from styleableT2Upper is off by one when
     * used here.
     */
    public static final int[] styleableT7 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840};
    public static final int[] styleableU = new int[]{2130969289, 2130969290, 2130969291};
    public static final int[] styleableU1Upper = new int[]{16843173, 16843551, 16844359, 2130968630, 2130969219};
    /**
     * Shares its first 16 entries with styleableW2Upper, and both have 20. From position 16 this
     * one holds 2130969852 to 2130969855, while styleableW2Upper holds 2130969851 to 2130969854,
     * so 2130969852 is at 16 here but at 17 there.
     */
    public static final int[] styleableU2Upper = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968939, 2130969125, 2130969437, 2130969439, 2130969828, 2130969830, 2130969852, 2130969853, 2130969854, 2130969855};
    public static final int[] styleableU3Upper = new int[]{16843191, 16843192, 16843193, 16843194, 2130969187, 2130969199, 2130969200, 2130969207, 2130969208, 2130969212};
    public static final int[] styleableU5 = new int[]{2130969468, 2130969474};
    public static final int[] styleableU7 = new int[]{16842960, 2130968650, 2130968895, 2130968896, 2130969003, 2130969228, 2130969434, 2130969484, 2130969631, 2130969827, 2130969829};
    public static final int[] styleableV1Upper = new int[]{16843015, 2130968717, 2130968727, 2130968728};
    public static final int[] styleableV2Upper = new int[]{2130968939, 2130968987, 2130969125, 2130969216, 2130969439, 2130969484, 2130969486, 2130969487, 2130969488, 2130969489, 2130969615, 2130969828};
    public static final int[] styleableV5 = new int[]{16842948, 16842987, 16842993, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969229, 2130969546, 2130969620, 2130969630};
    public static final int[] styleableV7 = new int[]{2130968899, 2130969538, 2130969539, 2130969540, 2130969541};
    /**
     * Has over 100 entries, and styleableZ1Upper begins with the same thirteen. styleableZ1Upper
     * then puts 16843189 and 16843190 before 16843551, so that id is at position 13 here but 15
     * there.
     */
    public static final int[] styleableW1Upper = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968634, 2130968677, 2130968678, 2130968679, 2130968786, 2130968897, 2130968898, 2130968987, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969437, 2130969438, 2130969484, 2130969492, 2130969828, 2130969830, 2130969848};
    public static final int[] styleableW2Upper = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968939, 2130969125, 2130969437, 2130969439, 2130969828, 2130969830, 2130969851, 2130969852, 2130969853, 2130969854};
    public static final int[] styleableW5 = new int[]{2130969178};
    public static final int[] styleableW7 = new int[]{16842752, 16842970, 2130969470, 2130969473, 2130969763};
    /**
     * Begins with 16842948 like styleableW1Upper, but its next five ids, 16842965 to 16842969,
     * differ, so from position 1 on the two arrays do not line up.
     */
    public static final int[] styleableX1Upper = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130968677, 2130968678, 2130968679, 2130968786, 2130968894, 2130968897, 2130968898, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969227, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969288};
    public static final int[] styleableX2Upper = new int[]{2130969125, 2130969439, 2130969440, 2130969441, 2130969458, 2130969460, 2130969461, 2130969832, 2130969833, 2130969834};
    public static final int[] styleableX5 = new int[]{2130968687};
    public static final int[] styleableX6 = new int[]{2130969756};
    public static final int[] styleableX7 = new int[]{16842964, 2130968666, 2130968667};
    /**
     * Is empty like styleableD, so any position constant used on it throws.
     */
    public static final int[] styleableY = new int[0];
    public static final int[] styleableY1Upper = new int[]{2130968900, 2130969497};
    /**
     * Runs from 2130969235 to 2130969285 in order but skips 2130969266 and 2130969277, so ids
     * after each skip sit one position earlier than a gap-free count would give.
     */
    public static final int[] styleableY2Upper = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968677, 2130968678, 2130968679, 2130968786, 2130968897, 2130968898, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969367, 2130969371, 2130969394, 2130969398};
    public static final int[] styleableY7 = new int[]{16842948};
    public static final int[] styleableZ = new int[]{16843033, 2130969629, 2130969784, 2130969785};
    public static final int[] styleableZ1Upper = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968634, 2130968677, 2130968678, 2130968679, 2130968786, 2130968897, 2130968898, 2130968964, 2130968987, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969437, 2130969438, 2130969484, 2130969492, 2130969828, 2130969830};
    public static final int[] styleableZ2Upper = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968976, 2130968981, 2130969372, 2130969590};
    public static final int[] styleableZ4Upper = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] styleableZ5 = new int[]{16842970, 16843039, 16843296, 16843364, 2130968832, 2130968893, 2130968957, 2130969128, 2130969165, 2130969226, 2130969529, 2130969530, 2130969561, 2130969562, 2130969657, 2130969666, 2130969849};
    public static final int[] styleableZ5Upper = new int[]{16842930, 16843126, 16843131, 16843362, 2130969508};
    /**
     * Has 67 entries, positions 0 to 66, exactly what the 7-suffixed run ending at attrIndexM7 =
     * 66 needs.
     */
    public static final int[] styleableZ6 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968699, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705, 2130968706, 2130968707, 2130968708, 2130968709, 2130968931, 2130968932, 2130968933, 2130968934, 2130968935, 2130968936, 2130969017, 2130969018, 2130969019, 2130969020, 2130969021, 2130969022, 2130969030, 2130969031, 2130969032, 2130969033, 2130969034, 2130969036, 2130969037, 2130969041, 2130969137, 2130969138, 2130969139, 2130969140, 2130969147, 2130969148, 2130969149, 2130969150, 2130969479, 2130969480, 2130969481, 2130969482, 2130969483, 2130969494, 2130969495, 2130969496, 2130969521, 2130969522, 2130969523, 2130969574, 2130969582, 2130969633, 2130969634, 2130969635, 2130969636, 2130969637, 2130969663, 2130969664, 2130969665};
    /**
     * Holds three ids in ascending order. 16842960 at position 0 also opens styleableA6 and
     * styleableI but sits at position 1 in styleableN2Upper.
     */
    public static final int[] styleableZ7 = new int[]{16842960, 16842994, 16842995};
}
