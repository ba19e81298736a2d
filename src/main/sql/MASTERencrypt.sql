-- Content database for the quiz app.
-- The build runs: sqlite3 target/assets/databases/MASTERencrypt.db < src/main/sql/MASTERencrypt.sql
-- Table and column names match database/DbCipherTableResult.java.
-- Ids are INTEGER; the app filters with text arguments ("1"), which SQLite's
-- column affinity converts before comparing.

-- The app's open helper is at version 2.
PRAGMA user_version = 2;

BEGIN TRANSACTION;

-------------------------------------------------------------------------------
-- Users and book codes: created empty; the app writes them.
-------------------------------------------------------------------------------
CREATE TABLE db_kas_users (
    user_id           INTEGER,
    user_name         TEXT,
    phone_no          TEXT,
    email             TEXT,
    password          TEXT,
    device_id         TEXT,
    firebase_id       TEXT,
    app_plan          TEXT,
    registration_date TEXT,
    payment_status    TEXT,
    payment_date      TEXT,
    expiry_date       TEXT,
    otp_verified      TEXT,
    email_verified    TEXT,
    logged_in         TEXT,
    lastloggeddate    TEXT
);

CREATE TABLE BookCode (
    Code    TEXT,
    Enabled TEXT
);

-------------------------------------------------------------------------------
-- Navigation.
-- horizontaltabs: one home-screen tab per row; NULL Url = list of hometabs,
--                 otherwise the tab shows that web page.
-- hometabs:       tiles of a list tab (HtabId = horizontaltabs.TabId). A tile
--                 without TableName opens the maincategory rows of its TabId;
--                 a tile with one opens that table's CategoryId directly.
-- maincategory:   rows of a category list; NULL TableName = expanding row
--                 whose children are in expand (MainTabId, MainSerialNo).
-- MainTab / MainCategory / SubCategory are image file names: the app drops
-- the extension and shows the drawable of that name, so each ends in ".png".
-------------------------------------------------------------------------------
CREATE TABLE horizontaltabs (
    TabId   INTEGER PRIMARY KEY,
    TabName TEXT,
    Url     TEXT
);

INSERT INTO horizontaltabs (TabId, TabName, Url) VALUES
    (1, 'Home',     NULL),
    (2, 'PSC News', 'https://www.keralapsc.gov.in/');

CREATE TABLE hometabs (
    HtabId     INTEGER,
    TabId      INTEGER,
    MainTab    TEXT,
    TableName  TEXT,
    CategoryId INTEGER
);

INSERT INTO hometabs (HtabId, TabId, MainTab, TableName, CategoryId) VALUES
    (1, 10, 'general_studies.png', NULL,  NULL),
    (1, 11, 'quick_quiz.png',      'mcq', 1);

CREATE TABLE maincategory (
    TabId        INTEGER,
    SerialNo     INTEGER,
    MainCategory TEXT,
    TableName    TEXT,
    CategoryId   INTEGER
);

INSERT INTO maincategory (TabId, SerialNo, MainCategory, TableName, CategoryId) VALUES
    (10, 1, 'mcq_practice.png',       'mcq',         1),
    (10, 2, 'objective_practice.png', 'objective',   2),
    (10, 3, 'descriptive_notes.png',  'descriptive', 3),
    (10, 4, 'model_exam.png',         'exams',       4),
    (10, 5, 'more_topics.png',        NULL,          NULL);

CREATE TABLE expand (
    MainTabId    INTEGER,
    MainSerialNo INTEGER,
    SubSerialNo  INTEGER,
    SubCategory  TEXT,
    TableName    TEXT,
    CategoryId   INTEGER
);

INSERT INTO expand (MainTabId, MainSerialNo, SubSerialNo, SubCategory, TableName, CategoryId) VALUES
    (10, 5, 1, 'history.png',      'mcq',         5),
    (10, 5, 2, 'constitution.png', 'descriptive', 6),
    (10, 5, 3, 'geography.png',    'objective',   7);

-------------------------------------------------------------------------------
-- Question tables. Answer is a letter A-D (the screens treat anything other
-- than A/B/C as D). ExplanationType is TEXT, IMAGE (a drawable file name) or
-- MATHML; both are NULL when a question has no explanation.
-------------------------------------------------------------------------------
CREATE TABLE mcq (
    Id              INTEGER PRIMARY KEY,
    CategoryId      INTEGER,
    Question        TEXT,
    OptionA         TEXT,
    OptionB         TEXT,
    OptionC         TEXT,
    OptionD         TEXT,
    OptionE         TEXT,
    Answer          TEXT,
    Explanation     TEXT,
    ExplanationType TEXT,
    Bookmark        INTEGER DEFAULT 0
);

CREATE TABLE exams (
    Id              INTEGER PRIMARY KEY,
    CategoryId      INTEGER,
    Question        TEXT,
    OptionA         TEXT,
    OptionB         TEXT,
    OptionC         TEXT,
    OptionD         TEXT,
    OptionE         TEXT,
    Answer          TEXT,
    Explanation     TEXT,
    ExplanationType TEXT,
    Bookmark        INTEGER DEFAULT 0
);

CREATE TABLE objective (
    Id              INTEGER PRIMARY KEY,
    CategoryId      INTEGER,
    Question        TEXT,
    Answer          TEXT,
    Explanation     TEXT,
    ExplanationType TEXT,
    Bookmark        INTEGER DEFAULT 0
);

CREATE TABLE descriptive (
    Id         INTEGER PRIMARY KEY,
    CategoryId INTEGER,
    Link       TEXT,
    LinkType   TEXT
);

-- mcq, category 1 (60 rows = two pages of 50): three general-knowledge
-- questions, one per explanation type ...
INSERT INTO mcq (Id, CategoryId, Question, OptionA, OptionB, OptionC, OptionD, OptionE, Answer, Explanation, ExplanationType, Bookmark) VALUES
    (1, 1, 'Who appoints the Governor of a State in India?',
        'The Chief Minister', 'The Prime Minister', 'The President', 'The Chief Justice of India', NULL,
        'C', 'The <b>Governor</b> of a State is appointed by the <b>President</b> of India and holds office during the pleasure of the President.', 'TEXT', 0),
    (2, 1, 'Which is the longest river in Kerala?',
        'Bharathapuzha', 'Periyar', 'Pamba', 'Chaliyar', NULL,
        'B', 'explanation_map.png', 'IMAGE', 0),
    (3, 1, 'The Constitution of India came into force in 1950. How many years after Independence in 1947 was that?',
        '2', '3', '4', '5', NULL,
        'B', '<math><mn>1950</mn><mo>-</mo><mn>1947</mn><mo>=</mo><mn>3</mn></math>', 'MATHML', 0);

-- ... and 57 generated multiplication questions (Ids 4-60). For n, a x b with
-- a = n%9+2 and b = n%7+3 gives the product p; the wrong options are p+a, p-b
-- and p+11, all distinct from p and each other. The right option moves
-- A, B, C, D in turn (n%4 = 0, 1, 2, 3).
INSERT INTO mcq (Id, CategoryId, Question, OptionA, OptionB, OptionC, OptionD, OptionE, Answer, Explanation, ExplanationType, Bookmark)
WITH RECURSIVE
    seq(n) AS (SELECT 4 UNION ALL SELECT n + 1 FROM seq WHERE n < 60),
    q(n, a, b, p, k) AS (
        SELECT n, n % 9 + 2, n % 7 + 3, (n % 9 + 2) * (n % 7 + 3), n % 4 FROM seq)
SELECT n, 1,
       'What is ' || a || ' x ' || b || '?',
       CASE k WHEN 0 THEN p     ELSE p + a  END,
       CASE k WHEN 0 THEN p + a WHEN 1 THEN p     ELSE p - b  END,
       CASE k WHEN 2 THEN p     WHEN 3 THEN p + 11 ELSE p - b END,
       CASE k WHEN 3 THEN p     ELSE p + 11 END,
       NULL,
       substr('ABCD', k + 1, 1),
       NULL, NULL, 0
FROM q;

-- mcq, category 5 (History, under "More topics").
INSERT INTO mcq (Id, CategoryId, Question, OptionA, OptionB, OptionC, OptionD, OptionE, Answer, Explanation, ExplanationType, Bookmark) VALUES
    (61, 5, 'In which year did Vasco da Gama land near Kozhikode?',
        '1498', '1502', '1510', '1492', NULL, 'A', NULL, NULL, 0),
    (62, 5, 'The SNDP Yogam was founded in 1903 under the leadership of',
        'Chattampi Swamikal', 'Ayyankali', 'Mannathu Padmanabhan', 'Vaikunda Swamikal', 'Sree Narayana Guru', 'E', NULL, NULL, 0),
    (63, 5, 'In which year did the Vaikom Satyagraha begin?',
        '1920', '1924', '1930', '1936', NULL, 'B', NULL, NULL, 0);

-- objective, category 2 (55 rows = two pages of 50): three written questions,
-- one per explanation type, then 52 generated ones (Ids 4-55).
INSERT INTO objective (Id, CategoryId, Question, Answer, Explanation, ExplanationType, Bookmark) VALUES
    (1, 2, 'Which river is called the lifeline of Kerala?', 'Periyar',
        'The <b>Periyar</b> is the longest river in Kerala and supplies water and power to a large part of the State.', 'TEXT', 0),
    (2, 2, 'Which district of Kerala has the largest area?', 'Palakkad',
        'explanation_map.png', 'IMAGE', 0),
    (3, 2, 'What is the square root of 144?', '12',
        '<math><msqrt><mn>144</mn></msqrt><mo>=</mo><mn>12</mn></math>', 'MATHML', 0);

INSERT INTO objective (Id, CategoryId, Question, Answer, Explanation, ExplanationType, Bookmark)
WITH RECURSIVE seq(n) AS (SELECT 4 UNION ALL SELECT n + 1 FROM seq WHERE n < 55)
SELECT n, 2,
       'How much is ' || (n % 8 + 4) || ' multiplied by ' || (n % 7 + 2) || '?',
       (n % 8 + 4) * (n % 7 + 2),
       NULL, NULL, 0
FROM seq;

-- objective, category 7 (Geography, under "More topics").
INSERT INTO objective (Id, CategoryId, Question, Answer, Explanation, ExplanationType, Bookmark) VALUES
    (56, 7, 'Which is the highest peak in Kerala?', 'Anamudi', NULL, NULL, 0),
    (57, 7, 'How many districts are there in Kerala?', '14', NULL, NULL, 0);

-- exams, category 4 (model exam, shown all at once).
INSERT INTO exams (Id, CategoryId, Question, OptionA, OptionB, OptionC, OptionD, OptionE, Answer, Explanation, ExplanationType, Bookmark) VALUES
    (1, 4, 'What is the capital of Kerala?',
        'Kochi', 'Thiruvananthapuram', 'Kozhikode', 'Thrissur', NULL, 'B', NULL, NULL, 0),
    (2, 4, 'On which date was the State of Kerala formed?',
        '1 November 1956', '15 August 1947', '26 January 1950', '1 May 1960', NULL, 'A', NULL, NULL, 0),
    (3, 4, 'Which is the <b>state animal</b> of Kerala?',
        'Tiger', 'Nilgiri Tahr', 'Indian Elephant', 'Lion-tailed Macaque', NULL, 'C', NULL, NULL, 0),
    (4, 4, 'Who was the first Chief Minister of Kerala?',
        'C. Achutha Menon', 'Pattom Thanu Pillai', 'R. Sankar', 'E. M. S. Namboodiripad', NULL, 'D', NULL, NULL, 0),
    (5, 4, 'Which is the largest lake in Kerala?',
        'Sasthamkotta', 'Ashtamudi', 'Pookode', 'Vellayani', 'Vembanad', 'E', NULL, NULL, 0),
    (6, 4, 'How many Fundamental Duties does the Constitution of India list today?',
        '10', '11', '12', '9', NULL, 'B', NULL, NULL, 0);

-- descriptive: one page per category. LinkType URL loads Link as a web
-- address; RAW loads file:///android_res/raw/<Link>.
INSERT INTO descriptive (Id, CategoryId, Link, LinkType) VALUES
    (1, 3, 'https://www.keralapsc.gov.in/', 'URL'),
    (2, 6, 'constitution_notes.html',       'RAW');

COMMIT;
