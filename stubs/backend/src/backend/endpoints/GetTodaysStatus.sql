-- The persons whose today's status is code (12 infected, 13 died, ...) registered by the nodal
-- officers of statecode (roleid 3) or of distcode (roleid 4): rows of distname, personname,
-- contactno, category (the status) and message "success"; none: an empty array.
SELECT d.dist_name AS distname, COALESCE(p.personname, '') AS personname, COALESCE(p.contactno, '') AS contactno,
       t.label AS category, 'success' AS message
  FROM person p
  JOIN officer n ON n.id = p.officer_id
  JOIN district_mst d ON d.dist_code = n.dist_code
  JOIN today_status_mst t ON t.code = p.status_code
 WHERE p.status_code = :code AND n.state_code = :statecode
   AND (:roleid = '3' OR :roleid = '4' AND n.dist_code = :distcode)
 ORDER BY d.dist_name, p.personname, p.id;
