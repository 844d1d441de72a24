-- The prepackaged name database (src/main/assets/welrerix.db). Rebuild it from the project root:
--   rm -f src/main/assets/welrerix.db && sqlite3 src/main/assets/welrerix.db < src/main/sql/welrerix.sql
-- Schema as WelrerixDatabase_Impl creates and validates it (identity hash below). The file keeps
-- user_version 0, so Room takes its create path for the copy, stamps version 1 and runs the
-- callbacks' onCreate (DatabaseInitializerCallback deletes the legacy databases).

CREATE TABLE IF NOT EXISTS `name_info` (`id` INTEGER NOT NULL, `name` TEXT, `unaccented_name` TEXT, `commonness` INTEGER NOT NULL, `gender` INTEGER, `origin` TEXT, `nicknames` TEXT, `related_names` TEXT, `opposite_names` TEXT, `foreign_names` TEXT, PRIMARY KEY(`id`));
CREATE UNIQUE INDEX IF NOT EXISTS `index_name_info_name` ON `name_info` (`name`);
CREATE INDEX IF NOT EXISTS `index_name_info_unaccented_name` ON `name_info` (`unaccented_name`);
CREATE TABLE IF NOT EXISTS `calendar_name_info_join` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `calendar_id` INTEGER NOT NULL, `name_info_id` INTEGER, `is_primary` INTEGER NOT NULL, `is_starred` INTEGER NOT NULL DEFAULT 0);
CREATE INDEX IF NOT EXISTS `index_calendar_name_info_join_name_info_id` ON `calendar_name_info_join` (`name_info_id`);
CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT);
INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '91e0b3f0474bc708983e7fcff98d74e9');

-- gender: 1 male, 2 female; commonness: 1..3 (1-based index into the commonness_orig array).
-- Ids must run 1..N without gaps: the calendar below cycles over them.
INSERT INTO name_info (id, name, unaccented_name, commonness, gender, origin, nicknames, related_names, opposite_names, foreign_names) VALUES
 (1, 'Adam', 'Adam', 1, 1, 'Hebrew, "man of the earth"', 'Adámek', '', 'Ada', 'Adam (en)<br/>Ádám (hu)'),
 (2, 'Alžběta', 'Alzbeta', 2, 2, 'Hebrew, "my God is an oath"', 'Běta, Bětka, Alžbětka', 'Eliška, Elsa', '', 'Elizabeth (en)<br/>Elisabeth (de)<br/>Erzsébet (hu)'),
 (3, 'Bohumil', 'Bohumil', 3, 1, 'Slavic, "dear to God"', 'Bohouš, Bóža', 'Bohumír, Bohuslav', 'Bohumila', ''),
 (4, 'Blanka', 'Blanka', 2, 2, 'Germanic through Spanish, "white"', 'Blanička', '', '', 'Blanche (fr)<br/>Bianca (it)'),
 (5, 'Ctibor', 'Ctibor', 3, 1, 'Slavic, "one who fights for honour"', 'Ctibůrek', 'Ctislav', 'Ctibora', ''),
 (6, 'Dagmar', 'Dagmar', 2, 2, 'Old Norse, "day maiden"', 'Dáša, Dada', '', '', 'Dagmar (da)'),
 (7, 'Dušan', 'Dusan', 2, 1, 'Slavic, "soul"', 'Dušánek, Duško', '', 'Dušana', 'Dušan (sr)'),
 (8, 'Eliška', 'Eliska', 1, 2, 'A short form of Alžběta', 'Eli, Elinka', 'Alžběta', '', 'Elise (fr)<br/>Elisa (it)'),
 (9, 'Emil', 'Emil', 2, 1, 'Latin, from the Aemilius family', 'Emílek', '', 'Emílie', 'Émile (fr)<br/>Emilio (es)'),
 (10, 'František', 'Frantisek', 1, 1, 'Italian, "the Frenchman"', 'Franta, Fanda, Fráňa', '', 'Františka', 'Francis (en)<br/>Franz (de)<br/>Ferenc (hu)'),
 (11, 'Hana', 'Hana', 1, 2, 'Hebrew, "grace"', 'Hanka, Hanička', 'Anna, Johana', '', 'Hannah (en)<br/>Hanna (pl)'),
 (12, 'Hynek', 'Hynek', 3, 1, 'An old Czech form of Jindřich', 'Hynka', 'Jindřich', '', ''),
 (13, 'Ivana', 'Ivana', 2, 2, 'Slavic form of Johana, "God is gracious"', 'Iva, Ivanka', 'Johana, Jana', 'Ivan', 'Ivanna (uk)'),
 (14, 'Jiří', 'Jiri', 1, 1, 'Greek, "farmer"', 'Jirka, Jiříček, Jura', '', 'Jiřina', 'George (en)<br/>Georg (de)<br/>György (hu)'),
 (15, 'Jarmila', 'Jarmila', 2, 2, 'Slavic, "dear spring"', 'Jarka, Jarmilka', 'Jaromíra', 'Jaromil', ''),
 (16, 'Kamil', 'Kamil', 2, 1, 'Latin, "altar boy"', 'Kamílek', '', 'Kamila', 'Camille (fr)<br/>Camillo (it)'),
 (17, 'Kateřina', 'Katerina', 1, 2, 'Greek, "pure"', 'Katka, Káťa, Kačenka', 'Karin', '', 'Catherine (en)<br/>Katharina (de)<br/>Katalin (hu)'),
 (18, 'Luboš', 'Lubos', 2, 1, 'Slavic, "love"', 'Luba, Lubošek', 'Lubomír', 'Luba', ''),
 (19, 'Libuše', 'Libuse', 3, 2, 'Slavic, "the beloved one"<br/>Known from old Czech tales.', 'Libuška, Liba', '', '', ''),
 (20, 'Matěj', 'Matej', 1, 1, 'Hebrew, "gift of God"', 'Matějíček, Máťa', 'Matouš', '', 'Matthias (de)<br/>Mátyás (hu)'),
 (21, 'Marta', 'Marta', 2, 2, 'Aramaic, "lady"', 'Martička', '', '', 'Martha (en)<br/>Marthe (fr)'),
 (22, 'Oldřich', 'Oldrich', 3, 1, 'Germanic, "rich heritage"', 'Olda, Oldříšek', '', '', 'Ulrich (de)'),
 (23, 'Radka', 'Radka', 2, 2, 'Slavic, "glad"', 'Radunka', 'Radmila', 'Radek', ''),
 (24, 'Radek', 'Radek', 1, 1, 'Slavic, "glad"', 'Ráďa', 'Radomír, Radoslav', 'Radka', ''),
 (25, 'Šárka', 'Sarka', 2, 2, 'Czech, from a valley near Prague', 'Šárinka', '', '', ''),
 (26, 'Štěpán', 'Stepan', 1, 1, 'Greek, "crowned"', 'Štěpa, Štěpánek', '', 'Štěpánka', 'Stephen (en)<br/>Stefan (de)<br/>István (hu)'),
 (27, 'Taťána', 'Tatana', 3, 2, 'Latin, from the Tatius family', 'Táňa, Tánička', '', '', 'Tatiana (ru)'),
 (28, 'Tomáš', 'Tomas', 1, 1, 'Aramaic, "twin"', 'Tom, Tomík, Tomášek', '', '', 'Thomas (en)<br/>Tamás (hu)'),
 (29, 'Věra', 'Vera', 2, 2, 'Russian, "faith"', 'Věrka, Věruška', '', '', 'Wiera (pl)'),
 (30, 'Vojtěch', 'Vojtech', 2, 1, 'Slavic, "comfort of the army"', 'Vojta, Vojtíšek', '', '', 'Adalbert (de)<br/>Wojciech (pl)'),
 (31, 'Zuzana', 'Zuzana', 1, 2, 'Hebrew, "lily"', 'Zuzka, Zuzanka', '', '', 'Susan (en)<br/>Zsuzsanna (hu)'),
 (32, 'Zdeněk', 'Zdenek', 2, 1, 'Slavic, "the one from here"', 'Zdeňa, Zdenda', 'Zdislav', 'Zdeňka', ''),
 (33, 'Žofie', 'Zofie', 3, 2, 'Greek, "wisdom"', 'Žofka', 'Sofie', '', 'Sophie (fr)<br/>Zofia (pl)'),
 (34, 'Ondřej', 'Ondrej', 1, 1, 'Greek, "manly"', 'Ondra, Ondrášek', '', '', 'Andrew (en)<br/>Andreas (de)<br/>András (hu)'),
 (35, 'Lenka', 'Lenka', 1, 2, 'A short form of Magdalena or Helena', 'Lenička', 'Helena, Magdalena', '', ''),
 (36, 'Petr', 'Petr', 1, 1, 'Greek, "rock"', 'Péťa, Petřík', '', 'Petra', 'Peter (en)<br/>Pierre (fr)<br/>Péter (hu)');

-- Every calendar id 1..366 (leap-year days; id 55 is 24 February, the leap day) gets one primary
-- name, cycling over the names; every fifth day also gets a secondary name.
WITH RECURSIVE day(id) AS (SELECT 1 UNION ALL SELECT id + 1 FROM day WHERE id < 366),
 n(c) AS (SELECT count(*) FROM name_info)
INSERT INTO calendar_name_info_join (calendar_id, name_info_id, is_primary)
 SELECT id, (id - 1) % c + 1, 1 FROM day, n
 UNION ALL
 SELECT id, (id * 7) % c + 1, 0 FROM day, n WHERE id % 5 = 0
 ORDER BY 1, 3 DESC;
