-- The persons registered by the nodal officers of distcode in statecode: rows of personname,
-- fathername, gender, age, todaystatus (today's status) and message "success"; none: an empty
-- array.
SELECT COALESCE(p.personname, '') AS personname, COALESCE(p.fathername, '') AS fathername,
       COALESCE(p.gender, '') AS gender, COALESCE(p.age, '') AS age, t.label AS todaystatus, 'success' AS message
  FROM person p
  JOIN officer n ON n.id = p.officer_id
  JOIN today_status_mst t ON t.code = p.status_code
 WHERE n.state_code = :statecode AND n.dist_code = :distcode
 ORDER BY p.personname, p.id;
