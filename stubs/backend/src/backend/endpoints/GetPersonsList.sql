-- Persons. With userid (a nodal officer's user name): the officer's persons, newest first; else
-- the persons of sub-district subdistcode in statecode and distcode. Rows of id, personname,
-- fathername, gender, age, contactno, nationality, personcategory and patienttype (today's status),
-- distname, lastmodifieddt (dd-MM-yyyy of the last change, "" until the health surveillance
-- details are saved), ts (yyyy-MM-dd HH:mm:ss.SSS of the last change), message "success". A
-- nodal officer without persons gets one row of empty values with message "failure".
SELECT COALESCE(CAST(p.id AS VARCHAR), '') AS id, COALESCE(p.personname, '') AS personname,
       COALESCE(p.fathername, '') AS fathername, COALESCE(p.gender, '') AS gender, COALESCE(p.age, '') AS age,
       COALESCE(p.contactno, '') AS contactno, COALESCE(p.nationality, '') AS nationality,
       COALESCE(s.label, '') AS personcategory, COALESCE(s.label, '') AS patienttype, COALESCE(d.dist_name, '') AS distname,
       CASE WHEN p.catg IS NULL THEN '' ELSE FORMATDATETIME(p.last_modified, 'dd-MM-yyyy') END AS lastmodifieddt,
       COALESCE(FORMATDATETIME(p.last_modified, 'yyyy-MM-dd HH:mm:ss.SSS'), '') AS ts,
       CASE WHEN p.id IS NULL THEN 'failure' ELSE 'success' END AS message
  FROM (VALUES 1) v
  LEFT JOIN person p ON p.officer_id = (SELECT o.id FROM officer o WHERE o.user_name = :userid)
       OR :userid IS NULL AND p.state_code = :statecode AND p.dist_code = :distcode AND p.mandal_code = :subdistcode
  LEFT JOIN today_status_mst s ON s.code = p.status_code
  LEFT JOIN district_mst d ON d.dist_code = p.dist_code
 WHERE p.id IS NOT NULL OR :userid IS NOT NULL
 ORDER BY p.id DESC;
