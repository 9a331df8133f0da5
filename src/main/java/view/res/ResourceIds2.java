/*
 * Holds a fixed table of integer literals: a long run of small int constants whose values all fall
 * between 0 and 73, followed by int arrays whose entries are large positive ints listed in
 * ascending order. Nothing is computed and there are no methods, so there is no call order to
 * respect. The scalar constants are compile-time constants, and their values are copied into each
 * class that reads them when that class is compiled. Each array is built once when this class is
 * initialized, and the same array object is then handed to every reader. The code expresses no
 * link between a scalar constant and an array, so any pairing of the two is made by the code that
 * reads them.
 */
package view.res;

/**
 * The class is final, so it cannot be extended, and every member is static, so values are read
 * through the class name; for example ResourceIds2.ID_A0 yields 12. Fields are grouped by kind
 * rather than by value. All scalar constants come first, sorted by name with uppercase names ahead
 * of lowercase and a bare letter ahead of the same letter with a digit, as ID_G comes before
 * ID_G0, and the arrays follow.
 */
public final class ResourceIds2 {
    /**
     * Values in this run are neither unique nor in step with the names. 12 is shared by ID_A0,
     * ID_A7, ID_I6, ID_S and ID_j7, and 0 by more than thirty constants such as ID_A4, ID_B3 and
     * ID_C5. Two constants with the same value cannot both be case labels in one switch, since
     * Java rejects duplicate case labels, and at run time an equal value cannot tell the two names
     * apart.
     */
    public static final int ID_A0 = 12;
    /**
     * Each of these is a static final int set from a literal, so the compiler copies its value
     * into every class that uses it. After a value here changes, those classes keep the old number
     * until they are recompiled too.
     */
    public static final int ID_A1 = 34;
    public static final int ID_A4 = 0;
    public static final int ID_A6 = 4;
    public static final int ID_A7 = 12;
    public static final int ID_A8 = 66;
    public static final int ID_B0 = 13;
    public static final int ID_B1 = 35;
    public static final int ID_B3 = 0;
    public static final int ID_B4 = 1;
    public static final int ID_B6 = 5;
    public static final int ID_B7 = 13;
    public static final int ID_B8 = 67;
    public static final int ID_C0 = 14;
    public static final int ID_C1 = 36;
    public static final int ID_C3 = 1;
    public static final int ID_C4 = 2;
    public static final int ID_C5 = 0;
    public static final int ID_C6 = 6;
    public static final int ID_C7 = 14;
    public static final int ID_C8 = 68;
    public static final int ID_D0 = 15;
    public static final int ID_D1 = 37;
    public static final int ID_D3 = 2;
    public static final int ID_D6 = 7;
    public static final int ID_D7 = 15;
    public static final int ID_D8 = 69;
    public static final int ID_E0 = 16;
    /**
     * The uppercase suffix-1 run skips 38: ID_D1 is 37 and ID_E1 is 39. Counting letters from
     * ID_A1 = 34 would give 34 + 4 = 38 here, so values cannot be derived by position; the run
     * then goes on with ID_F1 = 40 and ID_G1 = 41.
     */
    public static final int ID_E1 = 39;
    public static final int ID_E3 = 3;
    public static final int ID_E6 = 8;
    public static final int ID_E7 = 16;
    public static final int ID_E8 = 70;
    public static final int ID_F0 = 17;
    public static final int ID_F1 = 40;
    public static final int ID_F4 = 0;
    public static final int ID_F5 = 0;
    public static final int ID_F6 = 9;
    public static final int ID_F7 = 17;
    public static final int ID_F8 = 71;
    /**
     * ID_G through ID_Z form an unbroken run that rises by one per letter, from 0 at ID_G to 19 at
     * ID_Z, interleaved with the suffixed names. Within this run the value equals the letter's
     * distance from G; for example, ID_M is 6 because M is six letters after G.
     */
    public static final int ID_G = 0;
    public static final int ID_G0 = 18;
    public static final int ID_G1 = 41;
    public static final int ID_G3 = 1;
    public static final int ID_G4 = 1;
    public static final int ID_G6 = 10;
    public static final int ID_G7 = 18;
    public static final int ID_G8 = 72;
    public static final int ID_H = 1;
    public static final int ID_H0 = 19;
    public static final int ID_H3 = 2;
    public static final int ID_H4 = 2;
    public static final int ID_H6 = 11;
    public static final int ID_H7 = 19;
    public static final int ID_H8 = 73;
    public static final int ID_I = 2;
    public static final int ID_I0 = 20;
    public static final int ID_I1 = 0;
    public static final int ID_I3 = 3;
    public static final int ID_I4 = 3;
    public static final int ID_I6 = 12;
    public static final int ID_I7 = 20;
    public static final int ID_J = 3;
    public static final int ID_J0 = 21;
    public static final int ID_J1 = 1;
    public static final int ID_J3 = 4;
    public static final int ID_J4 = 4;
    public static final int ID_J5 = 0;
    public static final int ID_J6 = 13;
    public static final int ID_J7 = 21;
    public static final int ID_J8 = 0;
    public static final int ID_K = 4;
    /**
     * ID_K0 is 23 while ID_J0 is 21, so the step from J to K in the uppercase suffix-0 run is two,
     * not one. Among the suffix-0 names, 22 belongs to ID_c0.
     */
    public static final int ID_K0 = 23;
    public static final int ID_K1 = 2;
    public static final int ID_K3 = 5;
    public static final int ID_K5 = 1;
    public static final int ID_K6 = 14;
    public static final int ID_K7 = 22;
    public static final int ID_K8 = 1;
    public static final int ID_L = 5;
    public static final int ID_L1 = 3;
    /**
     * ID_K3 is 5 and ID_L3 is 7, so 6 is skipped in the run that starts at ID_G3 = 1. The run then
     * continues one per letter up to ID_O3 = 10.
     */
    public static final int ID_L3 = 7;
    public static final int ID_L5 = 2;
    public static final int ID_L6 = 15;
    public static final int ID_L7 = 23;
    public static final int ID_L8 = 2;
    public static final int ID_M = 6;
    public static final int ID_M1 = 4;
    public static final int ID_M3 = 8;
    public static final int ID_M5 = 3;
    public static final int ID_M6 = 16;
    public static final int ID_M7 = 24;
    public static final int ID_N = 7;
    public static final int ID_N1 = 5;
    public static final int ID_N3 = 9;
    public static final int ID_N5 = 4;
    public static final int ID_N6 = 17;
    public static final int ID_N7 = 25;
    public static final int ID_O = 8;
    public static final int ID_O1 = 6;
    public static final int ID_O3 = 10;
    public static final int ID_O5 = 5;
    public static final int ID_O6 = 18;
    public static final int ID_O7 = 26;
    public static final int ID_P = 9;
    /**
     * ID_P0 and ID_S0 both hold 0, after which ID_T0 through ID_Z0 rise from 1 to 7. Counting
     * restarts several times in this table, so a neighbouring constant's value does not predict
     * the next one.
     */
    public static final int ID_P0 = 0;
    public static final int ID_P5 = 6;
    public static final int ID_P6 = 19;
    public static final int ID_P7 = 27;
    public static final int ID_Q = 10;
    public static final int ID_Q3 = 0;
    public static final int ID_Q5 = 7;
    public static final int ID_Q6 = 20;
    public static final int ID_Q7 = 28;
    public static final int ID_R = 11;
    public static final int ID_R1 = 0;
    public static final int ID_R2 = 0;
    public static final int ID_R3 = 1;
    public static final int ID_R5 = 8;
    public static final int ID_R6 = 21;
    public static final int ID_R7 = 29;
    public static final int ID_S = 12;
    public static final int ID_S0 = 0;
    public static final int ID_S1 = 1;
    public static final int ID_S2 = 1;
    public static final int ID_S3 = 2;
    public static final int ID_S5 = 9;
    public static final int ID_S6 = 22;
    public static final int ID_S7 = 30;
    public static final int ID_T = 13;
    public static final int ID_T0 = 1;
    public static final int ID_T2 = 2;
    public static final int ID_T3 = 3;
    public static final int ID_T6 = 23;
    public static final int ID_T7 = 31;
    public static final int ID_U = 14;
    public static final int ID_U0 = 2;
    public static final int ID_U1 = 0;
    public static final int ID_U2 = 3;
    public static final int ID_U3 = 4;
    public static final int ID_U4 = 0;
    public static final int ID_U6 = 24;
    public static final int ID_U7 = 32;
    public static final int ID_V = 15;
    public static final int ID_V0 = 3;
    public static final int ID_V1 = 1;
    public static final int ID_V2 = 4;
    public static final int ID_V3 = 5;
    public static final int ID_V4 = 1;
    public static final int ID_V5 = 2;
    public static final int ID_V6 = 25;
    public static final int ID_V7 = 33;
    public static final int ID_W = 16;
    public static final int ID_W0 = 4;
    public static final int ID_W1 = 2;
    public static final int ID_W3 = 6;
    public static final int ID_W4 = 2;
    public static final int ID_W5 = 3;
    public static final int ID_W6 = 26;
    public static final int ID_W7 = 34;
    public static final int ID_X = 17;
    public static final int ID_X0 = 5;
    public static final int ID_X3 = 7;
    public static final int ID_X4 = 3;
    public static final int ID_X5 = 4;
    public static final int ID_X7 = 35;
    public static final int ID_Y = 18;
    public static final int ID_Y0 = 6;
    public static final int ID_Y2 = 0;
    public static final int ID_Y3 = 8;
    public static final int ID_Y4 = 4;
    public static final int ID_Y5 = 5;
    public static final int ID_Y6 = 0;
    public static final int ID_Y7 = 36;
    public static final int ID_Z = 19;
    public static final int ID_Z0 = 7;
    public static final int ID_Z2 = 1;
    public static final int ID_Z3 = 9;
    public static final int ID_Z5 = 6;
    public static final int ID_Z6 = 1;
    public static final int ID_Z7 = 37;
    /**
     * ID_a0 is 20, not 8 as it would be if it followed ID_Z0 = 7. The lowercase suffix-0 names
     * from ID_a0 to ID_g0 form their own run from 20 to 26.
     */
    public static final int ID_a0 = 20;
    /**
     * ID_a1 through ID_z1 rise by one per letter with no gaps, from 8 at a to 33 at z, and ID_A1 =
     * 34 follows straight after ID_z1. For example, ID_m1 is 8 + 12 = 20, since m is twelve
     * letters after a.
     */
    public static final int ID_a1 = 8;
    public static final int ID_a3 = 2;
    public static final int ID_a5 = 0;
    public static final int ID_a7 = 2;
    /**
     * The lowercase suffix-8 run climbs one per letter from ID_a8 = 38 to ID_x8 = 61 and then
     * jumps to ID_y8 = 64, so no suffix-8 name holds 62 or 63. ID_z8 = 65 and ID_A8 = 66 through
     * ID_H8 = 73 carry on from there, and 73 is the largest scalar in the table.
     */
    public static final int ID_a8 = 38;
    public static final int ID_b0 = 21;
    public static final int ID_b1 = 9;
    public static final int ID_b3 = 3;
    public static final int ID_b5 = 1;
    public static final int ID_b7 = 3;
    public static final int ID_b8 = 39;
    public static final int ID_c0 = 22;
    public static final int ID_c1 = 10;
    public static final int ID_c3 = 4;
    public static final int ID_c4 = 0;
    public static final int ID_c5 = 2;
    public static final int ID_c7 = 4;
    public static final int ID_c8 = 40;
    public static final int ID_d0 = 23;
    public static final int ID_d1 = 11;
    public static final int ID_d3 = 5;
    public static final int ID_d4 = 1;
    public static final int ID_d5 = 3;
    public static final int ID_d6 = 0;
    public static final int ID_d7 = 5;
    public static final int ID_d8 = 41;
    public static final int ID_e0 = 24;
    public static final int ID_e1 = 12;
    public static final int ID_e3 = 6;
    public static final int ID_e4 = 2;
    public static final int ID_e5 = 4;
    public static final int ID_e6 = 1;
    public static final int ID_e7 = 6;
    public static final int ID_e8 = 42;
    public static final int ID_f0 = 25;
    public static final int ID_f1 = 13;
    public static final int ID_f4 = 3;
    public static final int ID_f5 = 5;
    public static final int ID_f6 = 2;
    public static final int ID_f7 = 7;
    public static final int ID_f8 = 43;
    public static final int ID_g0 = 26;
    public static final int ID_g1 = 14;
    public static final int ID_g3 = 0;
    public static final int ID_g4 = 4;
    public static final int ID_g5 = 6;
    public static final int ID_g6 = 3;
    public static final int ID_g7 = 8;
    public static final int ID_g8 = 44;
    public static final int ID_h1 = 15;
    public static final int ID_h3 = 1;
    /**
     * ID_g4 is 4 and ID_h4 is 6, so 5 is skipped in the run that goes from ID_c4 = 0 to ID_l4 =
     * 10.
     */
    public static final int ID_h4 = 6;
    public static final int ID_h5 = 7;
    public static final int ID_h6 = 4;
    public static final int ID_h7 = 9;
    public static final int ID_h8 = 45;
    public static final int ID_i1 = 16;
    public static final int ID_i3 = 2;
    public static final int ID_i4 = 7;
    public static final int ID_i5 = 8;
    public static final int ID_i6 = 5;
    public static final int ID_i7 = 10;
    public static final int ID_i8 = 46;
    public static final int ID_j1 = 17;
    public static final int ID_j3 = 3;
    public static final int ID_j4 = 8;
    public static final int ID_j5 = 9;
    public static final int ID_j6 = 6;
    /**
     * ID_i7 is 10, but ID_j7 is 12 and ID_k7 is 14, so the lowercase suffix-7 run steps by two
     * twice here. 12 is also the value of ID_A7, so ID_j7 and ID_A7 cannot be told apart by value.
     */
    public static final int ID_j7 = 12;
    public static final int ID_j8 = 47;
    public static final int ID_k0 = 0;
    public static final int ID_k1 = 18;
    public static final int ID_k3 = 4;
    public static final int ID_k4 = 9;
    public static final int ID_k5 = 10;
    public static final int ID_k6 = 7;
    public static final int ID_k7 = 14;
    public static final int ID_k8 = 48;
    /**
     * The bare lowercase names ID_l through ID_t count from 0 to 8. ID_w then restarts at 0 for
     * ID_w, ID_x and ID_y, so ID_l and ID_w, ID_m and ID_x, and ID_n and ID_y each share a value.
     */
    public static final int ID_l = 0;
    public static final int ID_l0 = 1;
    public static final int ID_l1 = 19;
    public static final int ID_l3 = 5;
    public static final int ID_l4 = 10;
    public static final int ID_l5 = 11;
    public static final int ID_l6 = 8;
    public static final int ID_l8 = 49;
    public static final int ID_m = 1;
    public static final int ID_m0 = 2;
    public static final int ID_m1 = 20;
    public static final int ID_m2 = 0;
    public static final int ID_m3 = 6;
    public static final int ID_m5 = 12;
    public static final int ID_m6 = 9;
    public static final int ID_m7 = 0;
    public static final int ID_m8 = 50;
    public static final int ID_n = 2;
    public static final int ID_n1 = 21;
    public static final int ID_n2 = 1;
    public static final int ID_n3 = 7;
    public static final int ID_n5 = 13;
    public static final int ID_n8 = 51;
    public static final int ID_o = 3;
    public static final int ID_o0 = 0;
    public static final int ID_o1 = 22;
    public static final int ID_o3 = 8;
    public static final int ID_o5 = 14;
    public static final int ID_o7 = 0;
    public static final int ID_o8 = 52;
    public static final int ID_p = 4;
    public static final int ID_p0 = 1;
    public static final int ID_p1 = 23;
    public static final int ID_p3 = 9;
    public static final int ID_p4 = 0;
    public static final int ID_p5 = 15;
    public static final int ID_p7 = 1;
    public static final int ID_p8 = 53;
    public static final int ID_q = 5;
    public static final int ID_q0 = 2;
    public static final int ID_q1 = 24;
    public static final int ID_q2 = 0;
    public static final int ID_q3 = 10;
    public static final int ID_q4 = 1;
    public static final int ID_q7 = 2;
    public static final int ID_q8 = 54;
    public static final int ID_r = 6;
    public static final int ID_r0 = 3;
    public static final int ID_r1 = 25;
    public static final int ID_r3 = 11;
    public static final int ID_r7 = 3;
    public static final int ID_r8 = 55;
    public static final int ID_s = 7;
    public static final int ID_s0 = 4;
    public static final int ID_s1 = 26;
    public static final int ID_s2 = 0;
    public static final int ID_s3 = 12;
    public static final int ID_s4 = 0;
    public static final int ID_s7 = 4;
    public static final int ID_s8 = 56;
    public static final int ID_t = 8;
    public static final int ID_t0 = 5;
    public static final int ID_t1 = 27;
    public static final int ID_t2 = 1;
    public static final int ID_t3 = 13;
    public static final int ID_t4 = 1;
    public static final int ID_t7 = 5;
    public static final int ID_t8 = 57;
    public static final int ID_u0 = 6;
    public static final int ID_u1 = 28;
    public static final int ID_u3 = 14;
    public static final int ID_u7 = 6;
    public static final int ID_u8 = 58;
    public static final int ID_v0 = 7;
    public static final int ID_v1 = 29;
    public static final int ID_v3 = 15;
    public static final int ID_v7 = 7;
    public static final int ID_v8 = 59;
    public static final int ID_w = 0;
    public static final int ID_w0 = 8;
    public static final int ID_w1 = 30;
    public static final int ID_w3 = 16;
    public static final int ID_w4 = 0;
    public static final int ID_w6 = 0;
    public static final int ID_w7 = 8;
    public static final int ID_w8 = 60;
    public static final int ID_x = 1;
    public static final int ID_x0 = 9;
    public static final int ID_x1 = 31;
    public static final int ID_x2 = 0;
    /**
     * ID_w3 is 16 and ID_x3 is 19, which skips 17 and 18 in the run that began at ID_g3 = 0. ID_y3
     * and ID_z3 then resume single steps, up to 21.
     */
    public static final int ID_x3 = 19;
    public static final int ID_x4 = 1;
    public static final int ID_x6 = 1;
    public static final int ID_x7 = 9;
    public static final int ID_x8 = 61;
    public static final int ID_y = 2;
    public static final int ID_y0 = 10;
    public static final int ID_y1 = 32;
    public static final int ID_y2 = 1;
    public static final int ID_y3 = 20;
    public static final int ID_y4 = 2;
    public static final int ID_y5 = 0;
    public static final int ID_y6 = 2;
    public static final int ID_y7 = 10;
    public static final int ID_y8 = 64;
    public static final int ID_z0 = 11;
    public static final int ID_z1 = 33;
    public static final int ID_z2 = 2;
    public static final int ID_z3 = 21;
    /**
     * ID_w6 through ID_z6 count from 0 to 3, and ID_A6 continues at 4, running to ID_W6 = 26.
     * ID_Y6 = 0 and ID_Z6 = 1 stand outside that run, so 0 appears three times among the suffix-6
     * names, at ID_Y6, ID_d6 and ID_w6.
     */
    public static final int ID_z6 = 3;
    public static final int ID_z7 = 11;
    public static final int ID_z8 = 65;
    /**
     * Every field from here on is an array. Each array is in ascending order, so in arrays that
     * hold both kinds, values below 17 million come before values above 2.13 billion. A value's
     * position in one array says nothing about its position in another: 2130969023 is at index 12
     * here but at index 0 in IDS_j2.
     */
    public static final int[] IDS_a = {2130968657, 2130968664, 2130968665, 2130968920, 2130968921, 2130968922,
            2130968923, 2130968924, 2130968925, 2130968966, 2130968986, 2130968987, 2130969023, 2130969149,
            2130969157, 2130969163, 2130969164, 2130969169, 2130969188, 2130969214, 2130969352, 2130969503,
            2130969555, 2130969563, 2130969564, 2130969705, 2130969709, 2130969847, 2130969861};
    /**
     * IDS_b, IDS_c and several later arrays hold a single value, so index 0 is their only valid
     * index, and reading index 1 throws ArrayIndexOutOfBoundsException. The value 16842931 here
     * also opens IDS_g2, IDS_N2 and IDS_r5.
     */
    public static final int[] IDS_b = {16842931};
    public static final int[] IDS_c = {16843071};
    /**
     * new int[0] yields a length-0 array rather than null, so a loop over it runs zero times and a
     * length check sees 0, but any indexed read throws. IDS_z is built by its own new expression,
     * so the two empty arrays are separate objects and IDS_d == IDS_z is false.
     */
    public static final int[] IDS_d = new int[0];
    public static final int[] IDS_e = {2130968657, 2130968664, 2130968821, 2130969149, 2130969709, 2130969861};
    public static final int[] IDS_f = {2130969051, 2130969195};
    public static final int[] IDS_g = {16842994, 2130968733, 2130968736, 2130969341, 2130969342, 2130969499,
            2130969640, 2130969648};
    /**
     * IDS_p6 lists the same six values in the same order, but each brace initializer creates its
     * own array. The two are therefore different objects: == between them is false, while
     * java.util.Arrays.equals returns true.
     */
    public static final int[] IDS_h = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * 16843161 is at index 1 here but at index 0 in both IDS_j and IDS_q6.
     */
    public static final int[] IDS_i = {16842960, 16843161};
    public static final int[] IDS_j = {16843161, 16843849, 16843850, 16843851};
    public static final int[] IDS_k = {16842964, 16843919, 16844096, 2130969023, 2130969052, 2130969330,
            2130969331, 2130969332, 2130969694};
    public static final int[] IDS_u = {2130969685, 2130969686, 2130969690, 2130969691};
    /**
     * The three values are consecutive, from 2130969325 to 2130969327. Many arrays contain runs
     * like this, but not every run is unbroken, as IDS_I5 and IDS_v6 show.
     */
    public static final int[] IDS_v = {2130969325, 2130969326, 2130969327};
    public static final int[] IDS_z = new int[0];
    public static final int[] IDS_A = {16843033, 2130969674, 2130969844, 2130969845};
    public static final int[] IDS_B = {16843074, 2130969838, 2130969839, 2130969840};
    public static final int[] IDS_C = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * IDS_D ends with 2130969753 and 2130969808, the same two values that end IDS_X6. Because the
     * arrays have different lengths, 2130969808 is at index 21 here but at index 15 in IDS_X6.
     */
    public static final int[] IDS_D = {16842804, 2130968650, 2130968651, 2130968652, 2130968653, 2130968654,
            2130969003, 2130969004, 2130969005, 2130969006, 2130969008, 2130969009, 2130969010, 2130969011,
            2130969027, 2130969088, 2130969126, 2130969135, 2130969245, 2130969334, 2130969753, 2130969808};
    /**
     * The stretch from 2130968579 to 2130968611 leaves out 2130968592, which appears in IDS_L4.
     * Consecutive-looking stretches should be checked value by value before an index in them is
     * relied on.
     */
    public static final int[] IDS_E = {16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582,
            2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590,
            2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599,
            2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607,
            2130968608, 2130968609, 2130968610, 2130968611, 2130968617, 2130968620, 2130968621, 2130968622,
            2130968623, 2130968647, 2130968705, 2130968725, 2130968726, 2130968727, 2130968728, 2130968729,
            2130968738, 2130968739, 2130968767, 2130968778, 2130968834, 2130968835, 2130968836, 2130968838,
            2130968839, 2130968840, 2130968841, 2130968866, 2130968868, 2130968890, 2130968935, 2130968983,
            2130968984, 2130968985, 2130968992, 2130968997, 2130969016, 2130969017, 2130969020, 2130969021,
            2130969022, 2130969163, 2130969182, 2130969337, 2130969338, 2130969339, 2130969340, 2130969343,
            2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351,
            2130969531, 2130969532, 2130969533, 2130969554, 2130969556, 2130969571, 2130969574, 2130969575,
            2130969576, 2130969601, 2130969604, 2130969605, 2130969606, 2130969659, 2130969660, 2130969717,
            2130969776, 2130969778, 2130969779, 2130969780, 2130969782, 2130969783, 2130969784, 2130969785,
            2130969796, 2130969797, 2130969864, 2130969865, 2130969867, 2130969868, 2130969907, 2130969928,
            2130969929, 2130969930, 2130969931, 2130969932, 2130969933, 2130969934, 2130969935, 2130969936,
            2130969937};
    public static final int[] IDS_F = {2130968645, 2130968658, 2130968668, 2130968669, 2130968670, 2130968671,
            2130968672, 2130968674, 2130968675, 2130968676, 2130968677, 2130968678, 2130968679, 2130968680,
            2130968681, 2130968682, 2130968683, 2130968684, 2130969165, 2130969166, 2130969244, 2130969410,
            2130969415, 2130969509, 2130969511, 2130969904, 2130969905};
    public static final int[] IDS_h0 = {16843065, 2130969154, 2130969189, 2130969194, 2130969442, 2130969629,
            2130969631, 2130969876, 2130969879, 2130969886};
    public static final int[] IDS_i0 = {2130968619, 2130968666, 2130969023, 2130969070, 2130969071, 2130969072,
            2130969073, 2130969074, 2130969075, 2130969076, 2130969158, 2130969438, 2130969502, 2130969522,
            2130969524, 2130969525, 2130969586};
    public static final int[] IDS_j0 = {16843072, 2130968910, 2130969207, 2130969616, 2130969624};
    public static final int[] IDS_n0 = {16843039, 16843040, 16843840, 2130968666, 2130968691, 2130968692,
            2130968693, 2130968694, 2130968695, 2130968697, 2130968698, 2130968699, 2130968700, 2130969142,
            2130969357, 2130969358, 2130969359, 2130969522, 2130969524, 2130969525, 2130969529, 2130969616,
            2130969624, 2130969628};
    public static final int[] IDS_L0 = {2130968626};
    public static final int[] IDS_M0 = {2130969570, 2130969627};
    public static final int[] IDS_N0 = {16843071, 16843072, 2130968742, 2130968743, 2130968744, 2130968746,
            2130968747, 2130968748, 2130968926, 2130968927, 2130968929, 2130968930, 2130968932};
    /**
     * The eleven values run without a gap from 2130968750 to 2130968760, so index i holds
     * 2130968750 + i; for example, index 4 holds 2130968754. That shortcut works only for unbroken
     * runs like this one.
     */
    public static final int[] IDS_O0 = {2130968750, 2130968751, 2130968752, 2130968753, 2130968754, 2130968755,
            2130968756, 2130968757, 2130968758, 2130968759, 2130968760};
    public static final int[] IDS_Q0 = {16843016, 2130968764, 2130968765, 2130968766};
    public static final int[] IDS_R0 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237,
            2130968770, 2130968771, 2130968775, 2130968776, 2130968779, 2130968780, 2130968781, 2130968783,
            2130968784, 2130968785, 2130968786, 2130968787, 2130968788, 2130968789, 2130968794, 2130968795,
            2130968796, 2130968798, 2130968814, 2130968815, 2130968816, 2130968817, 2130968818, 2130968819,
            2130968820, 2130969040, 2130969155, 2130969170, 2130969174, 2130969588, 2130969616, 2130969624,
            2130969637, 2130969798, 2130969813};
    public static final int[] IDS_H1 = {2130968769, 2130968790, 2130968791, 2130968792, 2130969613, 2130969649,
            2130969650};
    public static final int[] IDS_P1 = {2130969190, 2130969192, 2130969193};
    public static final int[] IDS_Q1 = {2130968810, 2130968813};
    /**
     * The middle value 2130969388 is also the only entry of IDS_x5, so it sits at index 1 here and
     * at index 0 there.
     */
    public static final int[] IDS_T1 = {2130968811, 2130969388, 2130969614};
    public static final int[] IDS_X1 = {2130968825, 2130968826, 2130968827, 2130968933, 2130969054, 2130969055,
            2130969056, 2130969057, 2130969058, 2130969059, 2130969060, 2130969061, 2130969069, 2130969137,
            2130969414, 2130969595, 2130969597, 2130969695, 2130969847, 2130969849, 2130969850, 2130969857,
            2130969860, 2130969863};
    public static final int[] IDS_Y1 = {2130969255, 2130969256};
    public static final int[] IDS_Z1 = {16843173, 16843551, 16844359, 2130968627, 2130969240};
    public static final int[] IDS_a2 = {16843015, 2130968730, 2130968740, 2130968741};
    /**
     * IDS_b2, IDS_c2, IDS_e2 and IDS_L2 share most of their values but are not equal, so an index
     * that is valid for one must not be reused for another. For example, 16843551 is at index 13
     * here but at index 15 in IDS_e2, which puts 16843189 and 16843190 before it.
     */
    public static final int[] IDS_b2 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
            16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968631, 2130968634, 2130968686, 2130968687, 2130968688, 2130968763, 2130968915, 2130968916,
            2130969002, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112,
            2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969120, 2130969121,
            2130969122, 2130969123, 2130969124, 2130969144, 2130969257, 2130969258, 2130969259, 2130969260,
            2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268,
            2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276,
            2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284,
            2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292,
            2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300,
            2130969301, 2130969302, 2130969304, 2130969305, 2130969309, 2130969310, 2130969311, 2130969312,
            2130969313, 2130969314, 2130969315, 2130969318, 2130969329, 2130969492, 2130969493, 2130969539,
            2130969546, 2130969552, 2130969565, 2130969566, 2130969567, 2130969889, 2130969891, 2130969893,
            2130969912};
    public static final int[] IDS_c2 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972,
            16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071,
            16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968686,
            2130968687, 2130968688, 2130968763, 2130968802, 2130968803, 2130968804, 2130968805, 2130968806,
            2130968912, 2130968915, 2130968916, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110,
            2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118,
            2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969144, 2130969248, 2130969257,
            2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265,
            2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273,
            2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281,
            2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289,
            2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297,
            2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969304, 2130969305, 2130969309,
            2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969318, 2130969323,
            2130969329};
    public static final int[] IDS_d2 = {2130968918, 2130969551};
    /**
     * IDS_e2 also leaves out values that IDS_b2 has, such as 2130969275 and 2130969298, while it
     * holds 2130968911 and 2130968981, which IDS_b2 lacks, so neither array is a subset of the
     * other.
     */
    public static final int[] IDS_e2 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
            16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552,
            16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702,
            16843770, 16843840, 2130968631, 2130968634, 2130968686, 2130968687, 2130968688, 2130968763,
            2130968911, 2130968915, 2130968916, 2130968981, 2130969002, 2130969106, 2130969107, 2130969108,
            2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116,
            2130969117, 2130969118, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969144,
            2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264,
            2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272,
            2130969273, 2130969274, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281,
            2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289,
            2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297,
            2130969299, 2130969300, 2130969301, 2130969302, 2130969304, 2130969305, 2130969309, 2130969310,
            2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969318, 2130969329, 2130969492,
            2130969493, 2130969539, 2130969546, 2130969552, 2130969567, 2130969891, 2130969893};
    public static final int[] IDS_f2 = {2130969239, 2130969693};
    public static final int[] IDS_g2 = {16842931, 2130969252, 2130969253, 2130969254, 2130969303, 2130969316,
            2130969317};
    public static final int[] IDS_h2 = {2130968644, 2130968960, 2130968961, 2130968962, 2130968963, 2130968964,
            2130968965, 2130968967, 2130968968, 2130968969, 2130969440};
    public static final int[] IDS_i2 = {2130968640, 2130968641, 2130968685, 2130968833, 2130969007, 2130969141,
            2130969658, 2130969819};
    /**
     * This one-element array holds 2130969023, which also appears at other positions in IDS_a,
     * IDS_k, IDS_i0, IDS_k2, IDS_o2 and further arrays. For example, it is at index 3 in IDS_k and
     * at index 1 in IDS_k2.
     */
    public static final int[] IDS_j2 = {2130969023};
    public static final int[] IDS_k2 = {2130968824, 2130969023, 2130969062, 2130969063, 2130969155, 2130969637,
            2130969641};
    public static final int[] IDS_l2 = {2130968689, 2130968690};
    public static final int[] IDS_o2 = {16842766, 2130968666, 2130968667, 2130968704, 2130969023, 2130969040,
            2130969077, 2130969078, 2130969155, 2130969167, 2130969412, 2130969561, 2130969588, 2130969616,
            2130969624, 2130969637, 2130969900};
    /**
     * IDS_p2 holds only the first value of IDS_l2, so 2130968689 is at index 0 in both arrays,
     * while 2130968690 exists only in IDS_l2, at index 1.
     */
    public static final int[] IDS_p2 = {2130968689};
    public static final int[] IDS_r2 = {2130969225, 2130969335};
    public static final int[] IDS_u2 = {2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132,
            2130969133};
    public static final int[] IDS_v2 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969125,
            2130969134, 2130969135, 2130969136, 2130969898};
    public static final int[] IDS_w2 = {16843017, 16843264, 2130969139};
    /**
     * IDS_B2 is this array with the middle value 16842960 removed. As a result, 16842961 moves
     * from index 2 here to index 1 there, while 16842755 stays at index 0.
     */
    public static final int[] IDS_A2 = {16842755, 16842960, 16842961};
    public static final int[] IDS_B2 = {16842755, 16842961};
    public static final int[] IDS_C2 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
            16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] IDS_D2 = {16843173, 16844052};
    public static final int[] IDS_E2 = {2130968629, 2130968701, 2130968723, 2130968934, 2130968955, 2130969183,
            2130969184, 2130969185, 2130969186, 2130969520, 2130969590, 2130969591, 2130969592, 2130969921};
    public static final int[] IDS_F2 = {2130969357, 2130969358, 2130969359, 2130969522, 2130969524, 2130969525,
            2130969527, 2130969529};
    /**
     * IDS_G2, IDS_H2 and IDS_J2 start with overlapping values, but IDS_G2 also holds 16843552 and
     * 16843553. So 16843554 is at index 3 here and at index 1 in both IDS_H2 and IDS_J2.
     */
    public static final int[] IDS_G2 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557,
            16843558, 16843559, 16843560, 16843770, 16843840, 2130968959, 2130969140, 2130969492, 2130969494,
            2130969889, 2130969891, 2130969893};
    /**
     * IDS_H2 and IDS_J2 share their first sixteen values, ending with 2130969893 at index 15, and
     * then differ. Index 16 holds 2130969923 here but 2130969922 in IDS_J2, where 2130969923 moves
     * to index 17. Both arrays hold 21 values, but only IDS_H2 has 2130969927 and only IDS_J2 has
     * 2130969922.
     */
    public static final int[] IDS_H2 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968959, 2130969140, 2130969492, 2130969494, 2130969891,
            2130969893, 2130969923, 2130969924, 2130969925, 2130969926, 2130969927};
    public static final int[] IDS_I2 = {2130968959, 2130969002, 2130969140, 2130969237, 2130969494, 2130969539,
            2130969541, 2130969542, 2130969543, 2130969544, 2130969651, 2130969891};
    public static final int[] IDS_J2 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968959, 2130969140, 2130969492, 2130969494, 2130969891,
            2130969893, 2130969922, 2130969923, 2130969924, 2130969925, 2130969926};
    public static final int[] IDS_K2 = {2130969140, 2130969494, 2130969495, 2130969496, 2130969512, 2130969514,
            2130969515, 2130969895, 2130969896, 2130969897, 2130969909, 2130969910, 2130969911};
    public static final int[] IDS_L2 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843701, 16843702, 2130968686, 2130968687, 2130968688, 2130968763, 2130968915, 2130968916,
            2130969144, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263,
            2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271,
            2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279,
            2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287,
            2130969288, 2130969289, 2130969290, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296,
            2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969304, 2130969305,
            2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969318,
            2130969329, 2130969411, 2130969417, 2130969441, 2130969445};
    public static final int[] IDS_M2 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968987, 2130968995,
            2130969436, 2130969635};
    public static final int[] IDS_N2 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] IDS_O2 = {2130969187, 2130969191, 2130969885};
    public static final int[] IDS_P2 = {16843436, 16843437};
    public static final int[] IDS_Q2 = {2130968659, 2130968660, 2130968661, 2130968662, 2130968666};
    /**
     * Six consecutive values run from 2130969360 to 2130969365, so index i holds 2130969360 + i.
     * IDS_N4 has the same shape starting at 2130969446, and IDS_u2 holds seven consecutive values
     * starting at 2130969127.
     */
    public static final int[] IDS_W2 = {2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365};
    public static final int[] IDS_X2 = {16843296, 16843916, 2130969015, 2130969644, 2130969645, 2130969646,
            2130969647};
    public static final int[] IDS_f3 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968666,
            2130968667, 2130968943, 2130969023, 2130969169, 2130969171, 2130969172, 2130969173, 2130969175,
            2130969176, 2130969588, 2130969616, 2130969624, 2130969697, 2130969698, 2130969862};
    public static final int[] IDS_A3 = {16842766, 2130968768, 2130969613, 2130969650};
    /**
     * The last entry here, 2130969940, is the largest value in any array of this table. It is
     * still 16513707 below Integer.MAX_VALUE, 2147483647, so every literal in the table fits in an
     * int without wrapping.
     */
    public static final int[] IDS_F3 = {16843277, 2130968666, 2130968970, 2130968971, 2130968972, 2130968973,
            2130969508, 2130969573, 2130969938, 2130969939, 2130969940};
    public static final int[] IDS_P3 = {16843191, 16843192, 16843193, 16843194, 2130969205, 2130969218,
            2130969219, 2130969226, 2130969227, 2130969232};
    public static final int[] IDS_a4 = {16843237, 2130968745, 2130968770, 2130968772, 2130968773, 2130968774,
            2130968775, 2130969588, 2130969616, 2130969624, 2130969687, 2130969697, 2130969698};
    public static final int[] IDS_b4 = {16843015, 2130968730, 2130968732, 2130968734, 2130968735, 2130968740,
            2130968761, 2130968777, 2130969041, 2130969048, 2130969902};
    public static final int[] IDS_m4 = {2130969688, 2130969689};
    public static final int[] IDS_n4 = {2130968988, 2130968993, 2130968994, 2130968996, 2130969246};
    public static final int[] IDS_o4 = {2130968740, 2130969902};
    /**
     * IDS_r4 is exactly the pair 2130969616, 2130969624, which also appears as adjacent entries in
     * IDS_j0, IDS_n0, IDS_o2, IDS_c6, IDS_n7 and other arrays, each time at its own indexes. In
     * IDS_c6, for example, the pair is at indexes 8 and 9.
     */
    public static final int[] IDS_r4 = {2130969616, 2130969624};
    public static final int[] IDS_u4 = {2130969823, 2130969824, 2130969825, 2130969826, 2130969880, 2130969881,
            2130969882};
    /**
     * IDS_v4 and IDS_z4 differ only at index 0, which holds 16843958 here and 16842804 there. Both
     * arrays hold 16844159 at index 1 and 2130969334 at index 2.
     */
    public static final int[] IDS_v4 = {16843958, 16844159, 2130969334};
    public static final int[] IDS_z4 = {16842804, 16844159, 2130969334};
    public static final int[] IDS_D4 = {2130968666, 2130968812, 2130969238};
    public static final int[] IDS_E4 = {2130969353, 2130969355, 2130969502, 2130969706, 2130969848};
    /**
     * All five of IDS_K4's first values appear in IDS_L4, but its last value, 16843232, does not.
     * Shared values still shift position: 16843156 is at index 2 here but at index 4 in IDS_L4.
     */
    public static final int[] IDS_K4 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] IDS_L4 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231,
            16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614,
            2130968628, 2130968919, 2130969175, 2130969176, 2130969510, 2130969630, 2130969870};
    public static final int[] IDS_M4 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057,
            2130969560, 2130969699};
    public static final int[] IDS_N4 = {2130969446, 2130969447, 2130969448, 2130969449, 2130969450, 2130969451};
    public static final int[] IDS_O4 = {2130968631, 2130968634, 2130969002, 2130969491, 2130969493, 2130969539,
            2130969565, 2130969566, 2130969567, 2130969891};
    public static final int[] IDS_P4 = {2130969513, 2130969516};
    public static final int[] IDS_Q4 = {2130968638, 2130968956, 2130969248, 2130969452, 2130969492, 2130969638};
    public static final int[] IDS_R4 = {2130968974, 2130969249};
    public static final int[] IDS_S4 = {2130969750, 2130969751, 2130969752};
    public static final int[] IDS_T4 = {16843093, 16843097, 16843173, 2130969356, 2130969616};
    public static final int[] IDS_Z4 = {2130968615, 2130968666, 2130969023, 2130969203, 2130969204, 2130969209,
            2130969210, 2130969215, 2130969216, 2130969217, 2130969229, 2130969230, 2130969231, 2130969232,
            2130969243, 2130969437};
    public static final int[] IDS_q5 = {2130969148, 2130969212, 2130969439, 2130969522, 2130969527, 2130969529,
            2130969616, 2130969624};
    public static final int[] IDS_r5 = {16842931, 16842964, 16842973, 16843039, 2130968707, 2130968993,
            2130968994, 2130969013, 2130969023, 2130969148, 2130969204, 2130969206, 2130969208, 2130969209,
            2130969210, 2130969211, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222,
            2130969223, 2130969224, 2130969228, 2130969230, 2130969232, 2130969233, 2130969437, 2130969616,
            2130969624, 2130969700, 2130969701, 2130969702, 2130969703, 2130969871};
    public static final int[] IDS_s5 = {2130968809, 2130969749};
    public static final int[] IDS_t5 = {2130968646, 2130968999, 2130969000, 2130969001, 2130969333, 2130969407,
            2130969416, 2130969497, 2130969506, 2130969518, 2130969589, 2130969669, 2130969670, 2130969671,
            2130969672, 2130969673, 2130969872, 2130969873, 2130969874};
    public static final int[] IDS_u5 = {16843126, 16843465, 2130969519};
    public static final int[] IDS_v5 = {2130969684};
    public static final int[] IDS_w5 = {16842972, 16843551, 2130969291, 2130969492, 2130969912};
    public static final int[] IDS_x5 = {2130969388};
    public static final int[] IDS_z5 = {2130969443, 2130969903};
    /**
     * Neither value here appears in IDS_F2 or IDS_q5, even though both of those arrays hold the
     * nearby values 2130969522, 2130969527 and 2130969529. A nearby value is not the same entry.
     */
    public static final int[] IDS_A5 = {2130969521, 2130969528};
    public static final int[] IDS_B5 = {16842948, 16842987, 16842993, 2130969079, 2130969080, 2130969081,
            2130969082, 2130969083, 2130969250, 2130969587, 2130969657, 2130969675};
    public static final int[] IDS_D5 = {2130969196};
    public static final int[] IDS_E5 = {2130968696};
    public static final int[] IDS_G5 = {16842804, 16843087, 16843088, 2130968666, 2130968975, 2130968977,
            2130969023, 2130969138, 2130969156, 2130969502, 2130969697, 2130969698, 2130969846};
    public static final int[] IDS_H5 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364,
            2130968632, 2130968633, 2130968649, 2130968656, 2130968666, 2130968814, 2130968909, 2130968976,
            2130969143, 2130969148, 2130969156, 2130969177, 2130969247, 2130969568, 2130969569, 2130969598,
            2130969599, 2130969600, 2130969704, 2130969713, 2130969901, 2130969914};
    /**
     * The ten values look consecutive, but 2130968943 is missing between 2130968942 and
     * 2130968944. Index 5 therefore holds 2130968944 rather than 2130968943, and the missing value
     * appears in IDS_f3.
     */
    public static final int[] IDS_I5 = {2130968938, 2130968939, 2130968940, 2130968941, 2130968942, 2130968944,
            2130968945, 2130968946, 2130968947, 2130968948};
    public static final int[] IDS_T5 = {2130968926, 2130968927, 2130968928, 2130968929, 2130968930, 2130968931,
            2130968932, 2130969616, 2130969624, 2130969697, 2130969698};
    public static final int[] IDS_U5 = {16843039, 16843040, 16843840, 2130968666, 2130968691, 2130968937,
            2130969616, 2130969624};
    public static final int[] IDS_a6 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969145,
            2130969146, 2130969241, 2130969242, 2130969444, 2130969820, 2130969821, 2130969822, 2130969827,
            2130969828, 2130969829, 2130969833, 2130969834, 2130969835, 2130969836, 2130969837, 2130969841,
            2130969842, 2130969843, 2130969876, 2130969877, 2130969878, 2130969883, 2130969884, 2130969885};
    public static final int[] IDS_b6 = {2130969653, 2130969654, 2130969655};
    public static final int[] IDS_c6 = {16843039, 2130968613, 2130968636, 2130968663, 2130968666, 2130968667,
            2130969023, 2130969408, 2130969616, 2130969624};
    public static final int[] IDS_n6 = {16842930, 16843126, 16843131, 16843362, 2130969555};
    public static final int[] IDS_o6 = {16842960, 2130968917};
    /**
     * The contents match IDS_h, but the array is built by its own initializer, so editing one
     * literal list leaves the other unchanged.
     */
    public static final int[] IDS_p6 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] IDS_q6 = {16843161};
    public static final int[] IDS_r6 = {2130968978};
    public static final int[] IDS_s6 = {16843044, 16843045, 16843074, 2130969639, 2130969668, 2130969715,
            2130969716, 2130969718, 2130969830, 2130969831, 2130969832, 2130969875, 2130969887, 2130969888};
    /**
     * The single value 2130969902 is also the last entry of both IDS_o4 and IDS_b4.
     */
    public static final int[] IDS_t6 = {2130969902};
    public static final int[] IDS_u6 = {16842754, 16842994, 16843087};
    /**
     * Values rise one at a time from 2130969719 to 2130969740, and then 2130969741 and 2130969744
     * are skipped. The 2130969719 + i shortcut therefore holds only up to index 21; index 22 holds
     * 2130969742.
     */
    public static final int[] IDS_v6 = {2130969719, 2130969720, 2130969721, 2130969722, 2130969723, 2130969724,
            2130969725, 2130969726, 2130969727, 2130969728, 2130969729, 2130969730, 2130969731, 2130969732,
            2130969733, 2130969734, 2130969735, 2130969736, 2130969737, 2130969738, 2130969739, 2130969740,
            2130969742, 2130969743, 2130969745, 2130969746, 2130969747};
    public static final int[] IDS_X6 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
            16843106, 16843107, 16843108, 16843692, 16844165, 2130969126, 2130969135, 2130969753, 2130969808};
    public static final int[] IDS_l7 = {2130969803};
    /**
     * The first seven entries are values below 17 million, so the large values begin at index 7
     * with 2130968712. Further in, 2130969616 and 2130969624 sit next to each other, as they do in
     * IDS_r4.
     */
    public static final int[] IDS_n7 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098,
            2130968712, 2130968713, 2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968719,
            2130968720, 2130968721, 2130968722, 2130968949, 2130968950, 2130968951, 2130968952, 2130968953,
            2130968954, 2130968957, 2130968958, 2130969030, 2130969031, 2130969032, 2130969033, 2130969034,
            2130969035, 2130969036, 2130969037, 2130969042, 2130969043, 2130969044, 2130969045, 2130969046,
            2130969047, 2130969049, 2130969050, 2130969053, 2130969150, 2130969151, 2130969152, 2130969153,
            2130969159, 2130969160, 2130969161, 2130969162, 2130969534, 2130969535, 2130969536, 2130969537,
            2130969538, 2130969548, 2130969549, 2130969550, 2130969557, 2130969558, 2130969559, 2130969616,
            2130969624, 2130969677, 2130969678, 2130969679, 2130969680, 2130969681, 2130969682, 2130969683,
            2130969710, 2130969711, 2130969712};
    public static final int[] IDS_I8 = {16842804, 2130969038, 2130969039};
    public static final int[] IDS_M8 = {16842927, 16843072, 2130968731, 2130968822, 2130968823, 2130968920,
            2130968921, 2130968922, 2130968923, 2130968924, 2130968925, 2130969352, 2130969354, 2130969409,
            2130969437, 2130969500, 2130969501, 2130969555, 2130969705, 2130969707, 2130969708, 2130969847,
            2130969851, 2130969852, 2130969853, 2130969854, 2130969855, 2130969856, 2130969858, 2130969859};
    public static final int[] IDS_N8 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087,
            2130968666, 2130969636};
    /**
     * IDS_O8 holds 16843552 through 16843840 just as IDS_G2 does, but one index lower, since it
     * lacks 16843551, and then ends with 2130969889.
     */
    public static final int[] IDS_O8 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
            16843559, 16843560, 16843770, 16843840, 2130969889};
    public static final int[] IDS_P8 = {16842960, 2130968655, 2130968913, 2130968914, 2130969018, 2130969249,
            2130969489, 2130969539, 2130969676, 2130969890, 2130969892};
    public static final int[] IDS_Q8 = {2130968917, 2130969582, 2130969583, 2130969584, 2130969585};
    /**
     * 16842752 at index 0 is the smallest value in any array of this table.
     */
    public static final int[] IDS_R8 = {16842752, 16842970, 2130969523, 2130969526, 2130969818};
    public static final int[] IDS_S8 = {16842964, 2130968666, 2130968667};
    public static final int[] IDS_T8 = {16842948};
    /**
     * IDS_U8 and IDS_u6 both hold 16842994 at index 1 but differ at their other indexes. Arrays
     * whose names differ only in letter case are separate fields with their own contents.
     */
    public static final int[] IDS_U8 = {16842960, 16842994, 16842995};
}
